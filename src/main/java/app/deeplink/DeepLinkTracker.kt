/*
 * Handles deep links when an activity resumes by reading the data URI of the intent that launched
 * it. If trace is enabled and the URI has a trace id parameter, it may first send a kill-session
 * event, then either removes or stores the trace id. If deep linking is enabled, it stores the
 * full URL and each query parameter. All state goes to `context.preferences`, and the focus and
 * pause callbacks do nothing.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import analytics.AnalyticsEvent
import app.analytics2.Event
import app.lifecycle.ActivityLifecycleListener
import app.storage.Scope

/**
 * A tracker for generic deep linking.
 */
class DeepLinkTracker(
    private val context: Event
) : ActivityLifecycleListener {

    /**
     * Builds one event whose name and "event" attribute carry the same value, and hands it to
     * `context.track`.
     */
    fun killVisitorSession() {
        val event = AnalyticsEvent(
            eventName = "kill_visitor_session",
            attrs = mapOf("event" to "kill_visitor_session")
        )
        context.track(event)
    }

    /**
     * For a link ending in ?a=1&b=2 this writes deep_link_param_a=1 and deep_link_param_b=2. A
     * repeated name keeps only its first value. Keys stored for earlier links that this link lacks
     * are not removed here.
     */
    fun trackDeepLink(uri: Uri) {
        context.preferences.put("deep_link_url", uri.toString(), Scope.DEFAULT)
        uri.queryParameterNames.forEach { param ->
            uri.getQueryParameter(param)?.let { value ->
                context.preferences.put("deep_link_param_$param", value, Scope.DEFAULT)
            }
        }
    }

    fun setTraceId(traceId: String) {
        context.preferences.put("cp.trace_id", traceId, Scope.DEFAULT)
    }

    /**
     * Unlike the setter, this passes no scope, so it relies on whatever `remove` does by default.
     */
    fun clearTraceId() {
        context.preferences.remove("cp.trace_id")
    }

    override fun onActivityFocusChanged(activity: Activity?, hasFocus: Boolean) {
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    /**
     * The nested lets make a null activity, intent or data URI a no-op. The deep-link step runs
     * whether or not the trace branch ran.
     */
    override fun onActivityResumed(activity: Activity?) {
        activity?.let { currentActivity ->
            currentActivity.intent?.let { intent ->
                intent.data?.let { intentUri ->
                    val deepLinkUri = intentUri

                    // Setup trace if enabled.
                    intentUri.getQueryParameter("tealium_trace_id")?.let { traceId ->
                        if (context.trackingConfig.isTraceEnabled) {
                            // The session is killed before the trace id is stored or cleared, so
                            // both can happen on the same resume.
                            if (intentUri.getQueryParameter("kill_visitor_session") != null) {
                                killVisitorSession()
                            }
                            // The mere presence of leave_trace, with any value, clears the trace
                            // id instead of setting it.
                            if (intentUri.getQueryParameter("leave_trace") != null) {
                                clearTraceId()
                            } else {
                                setTraceId(traceId)
                            }
                        }
                    }

                    // Process deep linking if enabled.
                    if (context.trackingConfig.isDeepLinkEnabled) {
                        trackDeepLink(deepLinkUri)
                    }
                }
            }
        }
    }
}
