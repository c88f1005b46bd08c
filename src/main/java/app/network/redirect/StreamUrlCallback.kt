/*
 * Bridges a (String) -> Unit callback to a coroutine by resuming its captured continuation with
 * the delivered URL.
 */
package app.network.redirect

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class StreamUrlCallback(private val continuation: Continuation<String>) : (String) -> Unit {
    override fun invoke(streamUrl: String) {
        continuation.resume(streamUrl)
    }
}
