package testsupport

import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Runs [block] on the main dispatcher, as view models do, while the test thread keeps Robolectric's main looper turning,
 * so Volley's response delivery and Dispatchers.Main work reach the suspended call.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> await(timeoutMs: Long = 20_000, block: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.Main) { block() }
    val end = System.currentTimeMillis() + timeoutMs
    while (!job.isCompleted) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
    job.getCompletionExceptionOrNull()?.let { throw it }
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    return job.getCompleted()
}
