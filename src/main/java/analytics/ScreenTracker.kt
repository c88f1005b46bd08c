/*
 * Filters events, decides screen tracking (off unless overridden) and logs screen events with
 * Bundle parameters.
 */
package analytics

import android.os.Bundle
import kotlin.reflect.KClass

interface ScreenTracker {
    fun shouldTrackEvent(event: AnalyticsEvent): Boolean
    fun shouldTrackScreen(pageTitle: String?, screenClass: KClass<*>) = false
    fun logEvent(screenName: String, trackingparams: Bundle)
}
