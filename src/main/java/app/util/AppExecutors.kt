/*
 * Keeps one process-wide set of three executors, built on the first getInstance call: one
 * background thread that runs I/O tasks one at a time, a fixed pool of three worker threads, and a
 * main-thread executor that posts to the main Looper.
 */
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors private constructor(
  val ioExecutor: Executor,
  private val workerExecutor: Executor,
  val mainExecutor: Executor
) {

  private class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
      handler.post(command)
    }
  }

  companion object {
    val lazyInstance = lazy {
      AppExecutors(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(3),
        MainThreadExecutor()
      )
    }

    fun getInstance(): AppExecutors = lazyInstance.value

    private val lazyDirect = lazy {
      AppExecutors(directExecutor, directExecutor, directExecutor)
    }

    /**
     * Runs each task at once on the calling thread, blocking until it returns.
     */
    val directExecutor: Executor = Executor { runDirect(it) }

    private fun runDirect(runnable: Runnable) = runnable.run()
  }
}
