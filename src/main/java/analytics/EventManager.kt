/*
 * Routes every logging call of the app to one of three sinks: the injected ErrorReporter, the
 * injected trace tracker, or each ScreenTracker registered through addTracker. Error, message,
 * flag, property and count calls go to the error reporter. The trace calls pass the trace name as
 * their first argument to the trace tracker. Events, screens and the user id fan out to the screen
 * trackers in the order they were added, and the user id also goes to the error reporter. The
 * aliases at the end only forward to these methods, and several of them share a name, so the
 * argument types decide which sink a call reaches.
 */
package analytics

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * The one facade the app logs through. Errors, log lines and custom keys go to the error
 * reporter (Crashlytics), named traces and their attributes and metrics go to the trace tracker
 * (Firebase Performance), and analytics events, screens and the user id go to every screen
 * tracker added with addTracker (Firebase Analytics, AppsFlyer...).
 */
class EventManager(
    private val errorReporter: ErrorReporter,
    private val traceTracker: AnalyticsTracker
) {

    /**
     * Trackers are added from a background coroutine while events may be tracked on the main
     * thread, so the list is copied on write. Events sent before a tracker is added do not reach
     * it.
     */
    private val trackers = CopyOnWriteArrayList<ScreenTracker>()

    /**
     * Duplicates are kept, so a tracker added twice receives every call twice.
     */
    fun addTracker(tracker: ScreenTracker) {
        trackers.add(tracker)
    }

    /**
     * Each tracker decides by itself whether it sends the event; trackers that do not map it
     * ignore it.
     */
    fun track(event: AnalyticsEvent) {
        // The Boolean each tracker returns is ignored, so every tracker is asked whatever the
        // others answer. forEach walks a snapshot of the list, so a tracker added during the loop
        // sees only later events.
        trackers.forEach { it.shouldTrackEvent(event) }
    }

    fun trackScreen(screenName: String?, screenClass: KClass<*>) {
        // The screen name may be null and is handed on unchanged, together with the screen class.
        trackers.forEach { it.shouldTrackScreen(screenName, screenClass) }
    }

    /**
     * Sets the user id on the error reporter and on every tracker. An empty id, as sent on log
     * out, clears it.
     */
    fun sendEventWithParams(userId: String, properties: Bundle = Bundle()) {
        // The error reporter gets the id through logMessage before any tracker sees it. Every
        // tracker is then handed the same Bundle instance, and the default is a new empty Bundle
        // on each call.
        errorReporter.logMessage(userId)
        trackers.forEach { it.logEvent(userId, properties) }
    }

    fun log(message: String) {
        // Untagged messages go through the reporter's logScreen; tagged ones go through
        // logStringPair below.
        errorReporter.logScreen(message)
    }

    /**
     * Logged as "[tag]message".
     */
    fun log(tag: String, message: String) {
        errorReporter.logStringPair(tag, message)
    }

    /**
     * Custom keys are attached to every later crash or error report; setting a key again replaces
     * its value.
     */
    fun setFlag(key: String, value: Boolean) {
        errorReporter.logFlag(key, value)
    }

    fun setProperty(key: String, value: String) {
        // setKeys also comes through here, so the data entries of logError and logException reach
        // the reporter as string properties.
        errorReporter.setUserProperty(key, value)
    }

    fun recordEvent(key: String, value: Int) {
        errorReporter.logCount(key, value)
    }

    /**
     * The data entries are set as custom keys (by their string form) and the message is logged
     * before the error is recorded, so both appear with the report. With a tag the message is
     * logged as "[tag]message".
     */
    fun logError(exception: Throwable, data: Map<String, Any?>? = null, message: String? = null, tag: String? = null) {
        // The order is keys, then message, then error, so the reporter already holds both when
        // recordError runs. A null map sets no keys, and a null message logs nothing.
        setKeys(data)
        message?.let { if (tag != null) log(tag, it) else log(it) }
        errorReporter.recordError(exception)
    }

    /**
     * Same order as logError, but the message is never tagged and the throwable goes to the
     * reporter's logException instead of recordError.
     */
    fun logException(throwable: Exception, extraData: Map<String, Any?>? = null, message: String? = null) {
        setKeys(extraData)
        message?.let { log(it) }
        errorReporter.logException(throwable)
    }

    private fun setKeys(data: Map<String, Any?>?) {
        // Each value goes through toString(), so a null value is stored as the text "null", and
        // mapOf("count" to 3) sets key "count" to "3".
        data?.forEach { (key, value) -> setProperty(key, value.toString()) }
    }

    /**
     * Starts a named trace. Attributes, metrics and stop calls for a name take effect only while
     * a trace of that name is running.
     */
    fun startTrace(traceName: String) {
        // The trace name is the only argument passed to the trace tracker's setUserId. No trace
        // object is kept in this class, so pairing later calls with this one is left to the trace
        // tracker.
        traceTracker.setUserId(traceName)
    }

    fun putTraceAttribute(traceName: String, attribute: String, value: String) {
        // Trace name, attribute and value are passed in that order to the trace tracker's
        // trackEvent.
        traceTracker.trackEvent(traceName, attribute, value)
    }

    fun incrementMetric(traceName: String, metric: String, value: Long) {
        // The Long value goes unchanged to trackTiming as its third argument.
        traceTracker.trackTiming(traceName, metric, value)
    }

    fun stopTrace(traceName: String) {
        // Nothing here checks that startTrace was called for this name first.
        traceTracker.trackScreen(traceName)
    }

    // Other names the callers use for the calls above.

    fun trackEvent(event: AnalyticsEvent) = track(event)
    /**
     * Every one-argument AnalyticsEvent alias ends in track, so each one reaches all screen
     * trackers.
     */
    fun logEvent(event: AnalyticsEvent) = track(event)
    fun sendEvent(event: AnalyticsEvent) = track(event)
    fun log(event: AnalyticsEvent) = track(event)

    /**
     * A single String goes to the error reporter's untagged log and not to the screen trackers, so
     * trackEvent("x") and trackEvent(event) reach different sinks.
     */
    fun trackEvent(message: String) = log(message)
    fun logEvent(message: String) = log(message)
    fun trace(message: String) = log(message)
    /**
     * The tag is kept, so the reporter gets tag and message separately through logStringPair.
     */
    fun logInfo(tag: String, message: String) = log(tag, message)

    /**
     * logEvent with a String and a Boolean sets a flag. With one String it logs, and with an event
     * it tracks.
     */
    fun logEvent(key: String, value: Boolean) = setFlag(key, value)
    fun logAttribute(key: String, value: String) = setProperty(key, value)

    /**
     * No tag is passed on, so a message given through error or trackError is always logged
     * untagged.
     */
    fun error(exception: Throwable, data: Map<String, Any?>? = null, message: String? = null) = logError(exception, data, message)
    fun trackError(exception: Throwable, data: Map<String, Any?>? = null, message: String? = null) = logError(exception, data, message)
    /**
     * extraData has no default here, so a map must be passed. recordError and recordException send
     * neither extra data nor a message.
     */
    fun logEvent(exception: Exception, extraData: Map<String, Any?>) = logException(exception, extraData)
    fun recordError(exception: Exception) = logException(exception)
    fun recordException(exception: Exception) = logException(exception)

    /**
     * With one String, trackScreen resolves to this trace start and not to trackScreen(screenName,
     * screenClass). So trackScreen("Home") never reaches the screen trackers.
     */
    fun trackScreen(traceName: String) = startTrace(traceName)
    fun startTiming(traceName: String) = startTrace(traceName)
    fun onScreenStarted(traceName: String) = startTrace(traceName)

    /**
     * The value type alone picks the target: trackEvent("t", "a", "5") sets an attribute, while
     * trackEvent("t", "a", 5L) goes to incrementMetric.
     */
    fun trackEvent(traceName: String, attribute: String, value: String) = putTraceAttribute(traceName, attribute, value)
    fun putAttribute(traceName: String, attribute: String, value: String) = putTraceAttribute(traceName, attribute, value)
    fun trackProperty(traceName: String, attribute: String, value: String) = putTraceAttribute(traceName, attribute, value)

    fun trackEvent(traceName: String, metric: String, value: Long) = incrementMetric(traceName, metric, value)
    fun logMetric(traceName: String, metric: String, value: Long) = incrementMetric(traceName, metric, value)
    fun trackCount(traceName: String, metric: String, value: Long) = incrementMetric(traceName, metric, value)
    fun trackApi(traceName: String, metric: String, value: Long) = incrementMetric(traceName, metric, value)

    /**
     * All four end the trace through stopTrace, so trackPageView("x") does not reach the screen
     * trackers.
     */
    fun trackPageView(traceName: String) = stopTrace(traceName)
    fun stopTiming(traceName: String) = stopTrace(traceName)
    fun stopTrackApi(traceName: String) = stopTrace(traceName)
    fun onScreenStopped(traceName: String) = stopTrace(traceName)
}
