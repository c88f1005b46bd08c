/*
 * Runs as a WorkManager coroutine worker that fetches and activates remote configuration, checks
 * end-of-life status and records the outcome as attributes on a named trace. The three
 * dependencies are lateinit and must be assigned before doWork runs.
 */
package com.zalrolin.android.utilities.endoflife

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.EventManager
import app.endoflife.AppEndOfLifeManager
import app.tracking.RemoteConfigProvider

class AppEndOfLifeWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    //region Dependencies

    lateinit var endOfLifeManager: AppEndOfLifeManager

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var eventManager: EventManager

    lateinit var configuration: RemoteConfigProvider

    //endregion

    override suspend fun doWork(): Result {
        eventManager.startTrace("End of Life Worker")

        // Any exception from the fetch or check is recorded and becomes a failure, so the trace is
        // still stopped below.
        val result = try {
            configuration.fetchAndActivate()
            val hasEndOfLife = endOfLifeManager.checkEndOfLifeStatus()
            eventManager.putAttribute("End of Life Worker", "hasEndOfLife", hasEndOfLife.toString())
            Result.success()
        } catch (e: Exception) {
            eventManager.recordException(e)
            Result.failure()
        }

        val name = if (result is Result.Success) {
            "Success"
        } else {
            "Failed"
        }

        eventManager.putAttribute("End of Life Worker", "Result", name)
        eventManager.stopTrace("End of Life Worker")
        return result
    }
}
