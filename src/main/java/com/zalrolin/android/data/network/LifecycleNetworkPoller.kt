/*
 * Turns a network call into one lifecycle poll step. Subclasses implement pollNetwork, and poll
 * turns its result or a CdiNetworkException into the next interval while counting consecutive
 * failures. Each failure is posted as a one-shot event on the inherited error stream. Other
 * exception types are not caught here. ObservablePoller adds a LiveData channel for results.
 */
package com.zalrolin.android.data.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Event
import com.zalrolin.android.utilities.LifecyclePoller

abstract class LifecycleNetworkPoller :
    LifecyclePoller() {

    abstract suspend fun pollNetwork(): Int

    override suspend fun poll(): Int {
        try {
            val pollInterval = pollNetwork()
            // A success clears the failure streak so back-off starts fresh.
            errorCount = 0
            return pollInterval
        } catch (e: CdiNetworkException) {
            // Uses the interval header sent with the failed response, or 0 when absent.
            val pollInterval = e.headers.interval ?: 0
            // With a header interval of 30, failures 1–3 return 30, failures 4–10 return 60, and
            // from failure 11 on the result is 0.
            errorCount++
            mutableErrors.postValue(
                Event(
                    LifecyclePoller.PollingException(
                        "Error polling network endpoint.",
                        e,
                        errorCount
                    )
                )
            )
            // Back off after repeated failures
            return when (errorCount) {
                in 4..10 -> pollInterval * 2
                in 11..Int.MAX_VALUE -> 0
                else -> pollInterval
            }
        }
    }

    abstract class ObservablePoller<T> : LifecycleNetworkPoller() {
        protected val mutableData: MutableLiveData<T> = MutableLiveData()
        val liveData: LiveData<T>
            get() = mutableData
    }
}
