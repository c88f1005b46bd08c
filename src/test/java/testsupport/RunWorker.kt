package testsupport

import android.app.Application
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Runs a worker the app enqueues as WorkManager would run it (no WorkManager test artifact is
 * served here, and the scheduler's clock is the wall clock): built by the app's own worker factory
 * from its Configuration.Provider, with [input], then started; returns its result.
 */
fun runWorker(app: Application, workerClass: Class<out CoroutineWorker>, input: Data = Data.EMPTY): ListenableWorker.Result {
    val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
    val executor = Executors.newSingleThreadExecutor()
    val params = WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
        WorkManagerTaskExecutor(executor), factory,
        { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
    )
    val worker = factory.createWorkerWithDefaultFallback(app, workerClass.name, params) as CoroutineWorker
    return await(60_000) { worker.doWork() }.also { executor.shutdown() }
}
