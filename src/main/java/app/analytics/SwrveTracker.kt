package app.analytics

import analytics.AnalyticsEvent
import analytics.ScreenTracker
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.zalrolin.android.data.enums.FeatureToggles

/**
 * The engagement tracker, on while the SWRVE toggle is. It takes every named event and the user's
 * id and properties; no vendor SDK is bundled, so each event is written to Logcat under the tag
 * "SwrveTracker", with the current user, instead of being sent.
 */
class SwrveTracker private constructor() : ScreenTracker {

    @Volatile
    private var user: String? = null

    @Volatile
    private var userProperties: Map<String, String> = emptyMap()

    /** Events without a name (the bare Registration event) are not tracked. */
    override fun shouldTrackEvent(event: AnalyticsEvent): Boolean {
        if (event.name.isBlank()) return false
        Log.i(TAG, "event ${event.name} category=${event.category} user=${user ?: "-"} properties=$userProperties")
        return true
    }

    /** An empty id, as sent on sign-out, clears the user and their properties. */
    @Suppress("DEPRECATION") // Bundle.get: properties may be of any type
    override fun logEvent(userId: String, properties: Bundle) {
        user = userId.ifEmpty { null }
        userProperties = if (user == null) emptyMap()
        else properties.keySet().associateWith { properties.get(it).toString() }
    }

    companion object {
        private const val TAG = "SwrveTracker"

        /** Null while the SWRVE feature toggle is off. */
        @Suppress("UNUSED_PARAMETER")
        fun create(context: Context): SwrveTracker? = if (FeatureToggles.SWRVE.enabled) SwrveTracker() else null
    }
}
