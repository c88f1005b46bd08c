/*
 * Runs as a WorkManager coroutine job that asks AppUpdateManager to check for and download an
 * update, then posts or refreshes the update notification. The four lateinit dependencies must be
 * assigned before doWork runs, because reading one that is unset throws. A manual check, read from
 * input data, skips the config and toggle refresh and still posts a notification when the check
 * fails.
 */
package com.zalrolin.android.appComponents.appUpdate

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import analytics.EventManager
import app.wellezo.FeatureToggleRepository
import app.notifications.NotificationHelper
import app.notifications.NotificationType
import app.tracking.RemoteConfigProvider
import com.zalrolin.android.data.models.AppVersionInfo

/**
 * Background worker that checks for app updates and shows a notification
 * if an update is available
 */
class UpdateDownloadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    lateinit var updateManager: AppUpdateManager

    lateinit var eventManager: EventManager

    lateinit var configuration: RemoteConfigProvider

    lateinit var featureToggleRepo: FeatureToggleRepository

    private val manualCheck = inputData.getBoolean(PARAM_MANUAL_CHECK, false)

    private suspend fun runUpdateCheck() {
        if (!manualCheck) {
            // Refresh both remote config for standalone notification checks, but not for manual checks
            configuration.fetchAndActivate()
            featureToggleRepo.fetchFeatureToggles()
        }

        val (updateAvailable, versionInfo) = updateManager.checkAndDownloadUpdate(applicationContext, manualCheck)
        showUpdateNotification(versionInfo, updateAvailable)
    }

    private fun showUpdateNotification(versionInfo: AppVersionInfo?, updateAvailable: Boolean) {
        val versionCode = versionInfo?.code ?: 0L

        val isUpdateNotificationActive = NotificationHelper.isNotificationActive(
            applicationContext,
            NotificationType.Update
        )

        // Precedence groups this as (versionCode > 0 && updateAvailable) || active || manual, so a
        // notification that is already showing is rebuilt even with no update. For example, code 0
        // on an automatic check with no active notification posts nothing.
        if (versionCode > 0 && updateAvailable || isUpdateNotificationActive || manualCheck) {
            val updateNotification = updateManager.buildUpdateNotification(
                applicationContext,
                versionInfo
            )
            NotificationHelper.sendNotification(
                applicationContext,
                updateNotification,
                NotificationType.Update
            )
        }
    }

    override suspend fun doWork(): Result {
        return try {
            runUpdateCheck()

            Result.success()
        } catch (ex: Exception) {
            ex.printStackTrace()
            eventManager.recordError(ex)

            // For manual checks, still show the notification, without version info
            if (manualCheck) {
                // Null version info makes versionCode 0, so only the manualCheck term lets this
                // notification through.
                showUpdateNotification(versionInfo = null, updateAvailable = false)
            }
            Result.failure()
        }
    }

    companion object {
        const val PARAM_MANUAL_CHECK = "manualCheck"
    }
}
