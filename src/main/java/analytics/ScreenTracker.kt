package analytics

import android.os.Bundle
import screens.ScreenClass

interface ScreenTracker {
    fun shouldTrackEvent(event: AnalyticsEvent): Boolean
    /**
     * Defaults to false, so screens go untracked unless an implementation overrides this.
     */
    fun shouldTrackScreen(pageTitle: String?, screenClass: ScreenClass<*>) = false
    fun logEvent(screenName: String, trackingparams: Bundle)
}
