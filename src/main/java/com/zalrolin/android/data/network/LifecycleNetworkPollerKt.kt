package com.zalrolin.android.data.network

/**
 * Adapts a suspending lambda into a poller whose pollNetwork simply calls it.
 */
fun createPoller(poll: suspend () -> Int): LifecycleNetworkPoller {
    return object : LifecycleNetworkPoller() {
        override suspend fun pollNetwork(): Int {
            return poll()
        }
    }
}
