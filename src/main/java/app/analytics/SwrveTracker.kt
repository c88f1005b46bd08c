/*
 * Builds the engagement tracker, a LogcatTracker tagged "SwrveTracker", but only while the SWRVE
 * toggle is on.
 */
package app.analytics

import analytics.LogcatTracker
import android.content.Context
import com.zalrolin.android.data.enums.FeatureToggles

/** The engagement tracker, on while the SWRVE toggle is; no vendor SDK is bundled, so it logs to Logcat. */
class SwrveTracker private constructor() : LogcatTracker("SwrveTracker") {

    /**
     * The constructor is private, so create is the only way to get an instance and the toggle
     * check always runs.
     */
    companion object {
        /** Null while the SWRVE feature toggle is off. */
        @Suppress("UNUSED_PARAMETER")
        fun create(context: Context): SwrveTracker? = if (FeatureToggles.SWRVE.enabled) SwrveTracker() else null
    }
}
