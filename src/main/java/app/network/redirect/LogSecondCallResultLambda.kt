package app.network.redirect

import android.util.Log
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.data.network.CdiResult

/**
 * Same resume-once bridge as ResultResumeLambda, plus a debug log line.
 */
internal class LogSecondCallResultLambda(private val continuation: CancellableContinuation<CdiResult<*>>) : (CdiResult<*>) -> Unit {
    override fun invoke(result: CdiResult<*>) {
        // Logs even when the continuation is no longer active and won't resume.
        Log.d("JWT", "Second Call is success: ${result is CdiResult.Success<*>}")
        // If we have already cancelled or resumed, don't throw an exception
        if (continuation.isActive) {
            // Hand the result back to the caller
            continuation.resume(result)
        }
    }
}
