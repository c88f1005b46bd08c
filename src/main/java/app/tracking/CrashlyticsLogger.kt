/*
 * Adapts ErrorReporter onto FirebaseCrashlytics, mostly by forwarding each override to one
 * Crashlytics call that writes a log line, the user id, a custom key or a recorded exception.
 */
package app.tracking

import analytics.ErrorReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger(private val crashlytics: FirebaseCrashlytics) : ErrorReporter {

    override fun logScreen(message: String) {
        crashlytics.log(message)
    }

    /**
     * Stores the argument as the Crashlytics user id; nothing is written to the log.
     */
    override fun logMessage(userId: String) {
        crashlytics.setUserId(userId)
    }

    override fun logFlag(key: String, flag: Boolean) {
        crashlytics.setCustomKey(key, flag)
    }

    override fun logCount(key: String, count: Int) {
        crashlytics.setCustomKey(key, count)
    }

    override fun setUserProperty(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    override fun recordError(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun logStringPair(tag: String, message: String) {
        // Puts the tag in brackets with no space, e.g. tag "Net" and message "timeout" give
        // "[Net]timeout", then writes it through logScreen.
        val logMessage = "[$tag]$message"
        logScreen(logMessage)
    }

    override fun logException(exception: Exception) {
        crashlytics.recordException(exception)
    }
}
