package app.util

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

/**
 * Holds at most one registered task at a time; both entry points register through compare-and-set
 * on this slot.
 */
class CoroutineRunner<T> {

    private val currentTask = AtomicReference<Deferred<T>?>(null)

    /**
     * Cancel any previously running task and run given [block] as a new task. Returns the result of
     * new task.
     *
     * - If previous task existed but was completed before another one can run then the result will
     * be result of newer task.
     *
     * - If previous task existed but has not completed execution then previous task will be
     * cancelled and its completion awaited before the new one runs.
     *
     * - Result of previous task will never be returned.
     *
     * In other aspects, if the current coroutine is cancelled, a [CancellationException] will be
     * thrown.
     */
    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {
        // Cancel the previous task and wait for it to finish before starting a new one.
        currentTask.get()?.cancelAndJoin()

        return coroutineScope {
            // Lazy start keeps block from running until await, so it never runs before the task is
            // registered in currentTask.
            val newTask = async(start = CoroutineStart.LAZY) {
                block()
            }
            // Clears the slot only if it still holds this task, so a completing task never removes
            // a newer one.
            newTask.invokeOnCompletion {
                currentTask.compareAndSet(newTask, null)
            }

            // Register the new task; if another one got in first, cancel it and try again.
            while (true) {
                // Succeeds only while the slot is empty. Otherwise the occupant is cancelled and
                // awaited, and its completion handler empties the slot for the next attempt.
                if (currentTask.compareAndSet(null, newTask)) {
                    break
                }
                currentTask.get()?.cancelAndJoin()
                yield()
            }

            // Awaiting starts the lazy task and rethrows its failure or cancellation.
            newTask.await()
        }
    }

    /**
     * If there is a previous task already running, don't run the given [block] and just await
     * the previous task result. Otherwise, run [block] as a new task.
     *
     * Either way, will return result of the single task if that task succeeds or fails-cancel.
     *
     * Returned result will be the result of previously running task even if it was submitted by
     * another thread.
     */
    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        // If already in progress, join previous invocation.
        currentTask.get()?.let {
            return it.await()
        }

        return coroutineScope {
            val newTask = async(start = CoroutineStart.LAZY) {
                block()
            }
            newTask.invokeOnCompletion {
                currentTask.compareAndSet(newTask, null)
            }

            // Register the new task unless another one got in first.
            while (true) {
                // If we were able to set the new task, then there was no previous task and we have
                // initiated ours, so await it.
                if (currentTask.compareAndSet(null, newTask)) {
                    return@coroutineScope newTask.await()
                }

                // The slot can be emptied between the failed compare-and-set and this read, so
                // null means retry.
                val latestTask = currentTask.get()
                if (latestTask != null) {
                    // Someone else beat us to it, so join that
                    newTask.cancel()
                    return@coroutineScope latestTask.await()
                }

                // The other task was cleared in the meantime: yield and try again.
                yield()
            }

            // Unreachable: the loop is left only by returning.
            throw AssertionError("Shouldn't reached here.")
        }
    }
}
