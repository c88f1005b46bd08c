/*
 * Keeps named Firebase Performance traces open between calls: setUserId starts a trace under a
 * name, trackEvent and trackTiming add attributes or metric increments to it, and trackScreen
 * stops and drops it.
 */
package app.tracking

import analytics.AnalyticsTracker
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class FirebaseTraceTracker(
    private val firebasePerformance: FirebasePerformance,
) : AnalyticsTracker {

    private val traces = HashMap<String, Trace>()

    override fun setUserId(name: String) {
        // Reusing a name replaces the stored trace without stopping the earlier one.
        traces[name] = firebasePerformance.newTrace(name)
        traces[name]?.start()
    }

    override fun trackEvent(transactionName: String, attributeName: String, attribute: String) {
        traces[transactionName]?.putAttribute(attributeName, attribute)
    }

    override fun trackScreen(name: String) {
        traces[name]?.stop()
        // After removal, later calls with this name do nothing until it is started again.
        traces.remove(name)
    }

    override fun trackTiming(transactionName: String, metricName: String, value: Long) {
        traces[transactionName]?.incrementMetric(metricName, value)
    }
}
