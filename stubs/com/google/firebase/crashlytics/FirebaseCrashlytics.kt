// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): reports go to Logcat with their keys and recent log lines; nothing is uploaded.
package com.google.firebase.crashlytics

import android.util.Log

/**
 * Keeps what the real SDK attaches to a report (user id, custom keys, the last log lines) in
 * memory, and writes each recorded exception to Logcat under the tag "FirebaseCrashlytics"
 * together with them.
 */
class FirebaseCrashlytics private constructor() {

    private val lock = Any()
    private var userId: String? = null
    private val customKeys = LinkedHashMap<String, String>()
    private val recentLog = ArrayDeque<String>()

    fun log(message: String) {
        synchronized(lock) {
            // Only the last 64 lines are kept, counted by line, whereas the real SDK bounds the
            // log by its size (64 kB).
            if (recentLog.size == MAX_LOG_LINES) recentLog.removeFirst()
            recentLog.addLast(message)
        }
    }

    fun setUserId(identifier: String) {
        synchronized(lock) { userId = identifier }
    }

    fun setCustomKey(key: String, value: Boolean) = putKey(key, value.toString())

    fun setCustomKey(key: String, value: Int) = putKey(key, value.toString())

    fun setCustomKey(key: String, value: String) = putKey(key, value)

    /** A non-fatal report: the exception with the keys and log lines set so far. */
    fun recordException(throwable: Throwable) {
        val report = synchronized(lock) {
            "non-fatal user=${userId ?: "-"} keys=$customKeys log=${recentLog.toList()}"
        }
        Log.w(TAG, report, throwable)
    }

    private fun putKey(key: String, value: String) {
        // Keys are unbounded here, whereas the real SDK saves at most 64 custom keys and drops the
        // ones set after that.
        synchronized(lock) { customKeys[key] = value }
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private const val MAX_LOG_LINES = 64

        @Volatile
        private var instance: FirebaseCrashlytics? = null

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            instance ?: synchronized(this) { instance ?: FirebaseCrashlytics().also { instance = it } }
    }
}
