// Stands in for Firebase Analytics (com.google.firebase:firebase-analytics): events and user data go to Logcat, nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * One instance per process, as with the real SDK. Each logged event is written to Logcat under
 * the tag "FirebaseAnalytics" together with the current user id and user properties, so a test
 * can read it back through Robolectric's ShadowLog.
 */
class FirebaseAnalytics private constructor() {

    @Volatile
    private var userId: String? = null
    private val userProperties = LinkedHashMap<String, String>()

    @Suppress("DEPRECATION") // Bundle.get: parameters may be of any type
    fun logEvent(name: String, params: Bundle?) {
        // Names and parameters are not checked here, whereas the real SDK drops events with
        // invalid or reserved names and limits parameter counts and lengths; every call is logged.
        val values = params?.keySet()?.sorted()?.joinToString(", ") { "$it=${params.get(it)}" }.orEmpty()
        val properties = synchronized(userProperties) { userProperties.toString() }
        Log.i(TAG, "event $name {$values} user=${userId ?: "-"} properties=$properties")
    }

    /** A null id clears it, as in the real SDK. */
    fun setUserId(id: String?) {
        userId = id
    }

    /** A null value removes the property. */
    fun setUserProperty(name: String, value: String?) {
        synchronized(userProperties) {
            if (value == null) userProperties.remove(name) else userProperties[name] = value
        }
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
