/*
 * Builds the advertising tracker, a LogcatTracker tagged "AdvertisingTracker", but only while the
 * BRAZE toggle is on.
 */
package advertising

import analytics.LogcatTracker
import android.content.Context
import com.zalrolin.android.data.enums.FeatureToggles

/** The advertising tracker, on while the BRAZE toggle is; no vendor SDK is bundled, so it logs to Logcat. */
class AdvertisingTracker private constructor() : LogcatTracker("AdvertisingTracker") {

    /**
     * The constructor is private, so create is the only way to get an instance and the toggle
     * check always runs.
     */
    companion object {
        /** Null while the BRAZE feature toggle is off. */
        @Suppress("UNUSED_PARAMETER")
        fun create(context: Context): AdvertisingTracker? = if (FeatureToggles.BRAZE.enabled) AdvertisingTracker() else null
    }
}
