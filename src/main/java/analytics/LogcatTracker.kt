/*
 * Gives trackers without a vendor SDK one shared behaviour. logEvent records the current user and
 * their properties as strings, and shouldTrackEvent writes each named event to Logcat together
 * with that user. The two volatile fields are the only state, so later events print whatever the
 * last logEvent call set.
 */
package analytics

import android.os.Bundle
import android.util.Log

/**
 * Base of the trackers whose vendor SDK is not bundled (Swrve, advertising, attribution). It takes
 * every named event and the user's id and properties, and writes each event to Logcat under [tag],
 * with the current user, instead of sending it.
 */
abstract class LogcatTracker(private val tag: String) : ScreenTracker {

    @Volatile
    private var user: String? = null

    @Volatile
    private var userProperties: Map<String, String> = emptyMap()

    /** Events without a name (the bare Registration event) are not tracked. */
    override fun shouldTrackEvent(event: AnalyticsEvent): Boolean {
        // A blank name such as "  " returns false before anything is logged.
        if (event.name.isBlank()) return false
        Log.i(tag, "event ${event.name} category=${event.category} user=${user ?: "-"} properties=$userProperties")
        return true
    }

    /** An empty id, as sent on sign-out, clears the user and their properties. */
    @Suppress("DEPRECATION") // Bundle.get: properties may be of any type
    override fun logEvent(userId: String, properties: Bundle) {
        user = userId.ifEmpty { null }
        // Property values are turned into strings once, here, so later changes to the Bundle do
        // not show in the log. A null value is stored as "null".
        userProperties = if (user == null) emptyMap()
        else properties.keySet().associateWith { properties.get(it).toString() }
    }
}
