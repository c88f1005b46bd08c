package app.network.redirect

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.data.network.CdiResult

/**
 * Bridges a callback result into a suspended coroutine waiting on CdiResult.
 */
internal class ResultResumeLambda(private val continuation: CancellableContinuation<CdiResult<*>>) : (CdiResult<*>) -> Unit {
    /**
     * Only the first call resumes; later calls are dropped.
     */
    override fun invoke(result: CdiResult<*>) {
        // If we have already cancelled or resumed, don't throw an exception
        if (continuation.isActive) {
            // Hand the result back to the caller
            continuation.resume(result)
        }
    }
}
