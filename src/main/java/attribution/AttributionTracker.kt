/*
 * create() is the only way to get an instance because the constructor is private. It reads the
 * toggle on every call, so the result follows the toggle at that moment, and the context argument
 * is unused.
 */
package attribution

import analytics.LogcatTracker
import android.content.Context
import com.zalrolin.android.data.enums.FeatureToggles

/** The attribution tracker, on while the TEALIUM toggle is; no vendor SDK is bundled, so it logs to Logcat. */
class AttributionTracker private constructor() : LogcatTracker("AttributionTracker") {

    companion object {
        /** Null while the TEALIUM feature toggle is off. */
        @Suppress("UNUSED_PARAMETER")
        fun create(context: Context): AttributionTracker? = if (FeatureToggles.TEALIUM.enabled) AttributionTracker() else null
    }
}
