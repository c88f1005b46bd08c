// Stands in for Firebase Performance's Trace (com.google.firebase:firebase-perf): times itself and writes the result to Logcat on stop.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

/**
 * A named span with attributes and counters. Attributes and metrics count only while the trace
 * runs (after start, before stop); stop writes "trace <name>: <ms> ms, attributes, metrics" to
 * Logcat under the tag "FirebasePerformance".
 */
class Trace internal constructor(private val name: String) {

    private val attributes = LinkedHashMap<String, String>()
    private val metrics = LinkedHashMap<String, Long>()
    private var startedAt = -1L
    private var stopped = false

    @Synchronized
    fun start() {
        if (startedAt < 0) startedAt = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun stop() {
        if (startedAt < 0 || stopped) return
        stopped = true
        val duration = SystemClock.elapsedRealtime() - startedAt
        Log.i(TAG, "trace $name: $duration ms, attributes=$attributes, metrics=$metrics")
    }

    @Synchronized
    fun putAttribute(attribute: String, value: String) {
        // There is no limit here, whereas the real SDK keeps at most five custom attributes and
        // rejects over-long or invalid names and values.
        if (!stopped) attributes[attribute] = value
    }

    @Synchronized
    fun incrementMetric(metricName: String, incrementBy: Long) {
        if (running()) metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
    }

    private fun running() = startedAt >= 0 && !stopped

    private companion object {
        const val TAG = "FirebasePerformance"
    }
}
