/*
 * Reports throwables and exceptions, and logs context for them: messages, counters, string pairs,
 * screens, user properties and boolean flags.
 */
package analytics

interface ErrorReporter {
    fun recordError(error: Throwable)

    fun logException(e: Exception)
    fun logMessage(message: String)
    fun logCount(counterName: String, increment: Int)
    fun logStringPair(key: String, value: String)
    fun logScreen(screenName: String)
    fun setUserProperty(name: String, value: String)
    fun logFlag(name: String, flag: Boolean)
}
