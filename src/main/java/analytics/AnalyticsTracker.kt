/*
 * Defines the contract for sending timing, event and screen analytics, and for tagging them with a
 * user id.
 */
package analytics

/**
 * Interface for analytics tracking operations.
 */
interface AnalyticsTracker {
    fun trackTiming(category: String, name: String, time: Long)

    fun setUserId(userId: String)

    fun trackEvent(category: String, action: String, label: String)

    fun trackScreen(screenName: String)
}
