package com.zalrolin.android.utilities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import app.util.CoroutineRunner
import app.util.Event
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class LifecyclePoller : LifecycleEventObserver {

    class PollingException(
        message: String,
        error: Exception,
        private val pollCount: Int
    ) : Exception(message, error)

    companion object {

        private val TAG = LifecyclePoller::class.java.simpleName

    }

    /**
     * A weak reference lets the lifecycle be collected. After that, get() returns null and polling
     * never starts.
     */
    private var lifecycleRef: WeakReference<Lifecycle>? = null
    private var pollingJob: Job? = null
    private var delaySeconds: Int = 0
    protected var errorCount = 0
    private var pollingState: Lifecycle.State = Lifecycle.State.STARTED
    private val pollFlow = CoroutineRunner<Int>()

    protected val mutableErrors = MutableLiveData<Event<PollingException>>()
    val errors: LiveData<Event<PollingException>>
        get() = mutableErrors

    /**
     * Allows subclass to prevent polling from running. Unlike [paused], this property is intended to be set by the
     * consumer of the library. Setting this to false will halt polling. Setting it to true will re-enable polling, if
     * the [Lifecycle] is at or above the minimum pollingState.
     *
     * The polling logic will only run if this property is true AND [paused] is false.
     */
    var pollingEnabled: Boolean = true
        set(value) {
            if (field == value) {
                // No change.
                return
            }

            field = value

            if (!field) {
                pollingJob?.cancel()
                return
            }

            val currentState = lifecycleRef?.get()?.currentState
            if (currentState != null && currentState.isAtLeast(pollingState)) {
                startPolling()
            }
        }

    /**
     * This state is set if the [Lifecycle] is below the desired [pollingState]. It differs from [pollingEnabled] in
     * that only the library and [Lifecycle] handling code should be able to set this property. Such as when the
     * [Lifecycle] state goes below [pollingState].
     */
    private var paused: Boolean = true

    protected abstract suspend fun poll(): Int

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any event that leaves the lifecycle below pollingState stops polling.
        if (!source.lifecycle.currentState.isAtLeast(pollingState)) {
            // Cancel resume job if not cancelled already.
            pollingJob?.cancel()
            paused = true
            return
        }

        paused = false
        if (pollingEnabled) {
            startPolling()
        }
    }

    fun registerPollingState(lifecycleOwner: LifecycleOwner, pollingState: Lifecycle.State = Lifecycle.State.RESUMED) {
        this.pollingState = pollingState
        lifecycleRef = WeakReference(lifecycleOwner.lifecycle)
        // A destroyed lifecycle is below INITIALIZED, so it is never observed.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            return
        }

        // The observer receives catch-up events up to the current state, which can start polling
        // at once.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * If the controller has temporarily turned off polling by setting [pollingEnabled] to false, this allows resuming
     * polling upon a particular interaction.
     */
    fun resumePolling() {
        // Nothing resumes while the lifecycle is below pollingState.
        if (paused) {
            return
        }

        if (!pollingEnabled) {
            // The setter starts polling itself when the lifecycle is at pollingState.
            pollingEnabled = true
            return
        }

        val currentState = lifecycleRef?.get()?.currentState
        if (currentState != null && currentState.isAtLeast(pollingState)) {
            // Cancelling and restarting polls immediately rather than waiting out the remaining
            // delay.
            pollingJob?.cancel()
            startPolling()
        }
    }

    private fun startPolling() {
        if (pollingJob == null || pollingJob?.isActive != true) {
            pollingJob = lifecycleRef?.get()?.coroutineScope?.launch {
                poller@ while (pollingEnabled && !paused && isActive) {
                    val interval = try {
                        val refreshInterval = pollFlow.joinPreviousOrRun { poll() }

                        /**
                         * Reset the error count so that the next exception shows how many polls failed since the
                         * last successful one.
                         */
                        errorCount = 0

                        refreshInterval
                    } catch (pollingIssue: Exception) {
                        // The prefix increment makes the first failure report 1 and counts
                        // consecutive failures since the last success.
                        val error = PollingException("Error running poll in LifecyclePoller.", pollingIssue, ++errorCount)
                        mutableErrors.postValue(Event(error))
                        // A failed poll reuses the last interval. If no poll has succeeded yet,
                        // this is 0, which turns polling off.
                        delaySeconds
                    }

                    delaySeconds = interval

                    // Seconds become milliseconds, and negative values clamp to 0, so 30 gives
                    // 30000 and -5 gives 0.
                    val delayMillis: Long = Math.max(interval.toLong() * 1_000, 0)

                    if (delayMillis == 0L) {
                        // A non-positive interval turns polling off.
                        pollingEnabled = false
                        // Disabling cancels this job, so the loop condition fails and the loop
                        // exits instead of delaying.
                        continue@poller
                    }

                    delay(delayMillis)
                }
            }
        }
    }

}
