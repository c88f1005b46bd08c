package app.data.network

import android.os.Handler
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.toMillis
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A helper class that allows any [LiveData] containing [CdiResource] to be 'refreshed' by
 * repeating the call made by [createCall] at the interval given in the headers of each
 * response.
 *
 * Note:
 * - Polling pauses when the emitted LiveData object no longer has active observers and
 * resumes with a fresh request once it becomes active again.
 * - From the 4th failed request in a row on, the poll interval is doubled. Once more than 10
 * requests in a row have failed, polling is paused until the emitted LiveData object
 * becomes active again.
 */
abstract class NetworkPoller<RequestType> {

    private var polling = false

    private var paused = false

    private var errorCount = 0

    private var pollInterval = 0

    /**
     * On becoming active while polling, a fresh request is made if polling was paused, nothing was
     * emitted yet, or the last result was an error. Otherwise the next poll is timed from the last
     * result.
     */
    private val result = object : MediatorLiveData<CdiResource<RequestType>>() {
        override fun onActive() {
            super.onActive()
            if (isPolling()) {
                val value = value
                if (paused || value == null) {
                    fetch()
                } else {
                    if (value.status != ResourceStatus.ERROR) {
                        scheduleNextPoll(value)
                    } else {
                        fetch()
                    }
                }
            }
            // This is cleared even when not polling, so a pause only carries over to the next
            // activation.
            paused = false
        }
    }

    private val fetchInProgress = AtomicBoolean(false)

    private val handler = Handler()

    /**
     * If the timer fires with no active observers, no request is made. The pause flag makes the
     * next onActive fetch at once instead of waiting another interval.
     */
    private val pollRunnable = Runnable {
        if (polling) {
            if (result.hasActiveObservers()) {
                fetch()
            } else {
                paused = true
            }
        }
    }

    /**
     * Starts polling if not already started and returns the result of the requests
     */
    fun start(poll: Boolean): LiveData<CdiResource<RequestType>> {
        startPolling(poll)
        return result
    }

    /**
     * If not already polling, sets whether to poll to [poll] and starts a request
     */
    protected fun startPolling(poll: Boolean) {
        // Once polling is true it is never set back to false here, so later calls neither fetch
        // nor change the mode.
        if (!polling) {
            polling = poll
            fetch()
        }
    }

    private fun fetch() {
        // Only one request runs at a time, and fetch calls made meanwhile are dropped. The flag is
        // cleared only on SUCCESS or ERROR, so a request that stays PENDING blocks all further
        // fetches.
        if (fetchInProgress.compareAndSet(false, true)) {
            val data = createCall()
            result.addSource(data) {
                if (it != null) {
                    // This runs for PENDING emissions too, but scheduleNextPoll posts nothing for
                    // them.
                    scheduleNextPoll(it)
                    when (it.status) {
                        ResourceStatus.SUCCESS -> {
                            result.removeSource(data)
                            fetchInProgress.set(false)
                            onFetchSuccess(it)
                        }
                        ResourceStatus.ERROR -> {
                            result.removeSource(data)
                            fetchInProgress.set(false)
                            onFetchError(it)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    // Observers get the value after onFetchSuccess or onFetchError has run.
                    result.value = it
                }
            }
        }
    }

    /**
     * If this class has active observers, [polling] is set and the poll interval of the
     * [CdiResource] emitted by the last request (or the last known one) is > 0, then the
     * next request is scheduled after that interval.
     */
    private fun scheduleNextPoll(resource: CdiResource<RequestType>) {
        // The header value wins. Without headers, the interval from the last success is reused,
        // and it stays 0 until a success has carried one.
        val pollTime = resource.headers?.interval ?: pollInterval
        Log.d(TAG, "pollInterval: $pollTime")
        var delay = pollTime
        if (result.hasActiveObservers() && polling && pollTime > 0) {
            when (resource.status) {
                ResourceStatus.ERROR -> {
                    errorCount += 1
                    // For the 4th through 10th error in a row the delay is doubled, e.g. an
                    // interval of 30 gives 60. Errors are counted only while observed, polling and
                    // with an interval above 0.
                    if (4 <= errorCount && errorCount < 11) {
                        delay = pollTime * 2
                    }
                    // From the 11th error on, nothing is posted and onActive must restart polling.
                    // Only a success resets the count, so after a resume each further error pauses
                    // again.
                    if (11 <= errorCount && errorCount <= Int.MAX_VALUE) {
                        paused = true
                        delay = 0
                    }
                }
                ResourceStatus.SUCCESS -> {
                    errorCount = 0
                    pollInterval = pollTime
                    delay = pollInterval
                }
                else -> {
                    delay = 0
                }
            }
            // Removing first keeps at most one poll queued.
            if (delay > 0) {
                // cancel any previously scheduled poll
                handler.removeCallbacks(pollRunnable)
                handler.postDelayed(pollRunnable, delay.toMillis())
            }
        }
    }

    /**
     * Allows subclasses to be notified as soon as a successful request is made
     */
    protected open fun onFetchSuccess(data: CdiResource<RequestType>) {

    }

    /**
     * Allows subclasses to be notified as soon as an unsuccessful request is made
     */
    protected open fun onFetchError(data: CdiResource<RequestType>) {

    }

    /**
     * @return true if this object is currently polling, else false
     */
    protected fun isPolling(): Boolean {
        return polling
    }

    /**
     * Called for each request to perform it and return a LiveData object containing the
     * result of the new request
     *
     * @return a LiveData object containing a resource with the result of the request
     */
    abstract fun createCall(): LiveData<CdiResource<RequestType>>

    companion object {

        private val TAG = NetworkPoller::class.java.simpleName
    }
}
