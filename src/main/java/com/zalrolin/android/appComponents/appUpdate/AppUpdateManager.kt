/*
 * Decides whether a newer app build is offered by remote config, downloads its APK into no-backup
 * storage, checks its MD5 and installs it through a PackageInstaller session, publishing the
 * outcome as one-shot LiveData events. Remote config supplies two versions, a current and a
 * minimum, and selectVersion picks one for the running version code and device SDK. The download
 * path and the status path share one folder layout,
 * <noBackupFilesDir>/downloads/app_updates/<code>/keeneland.apk. The companion schedules
 * UpdateDownloadWorker through WorkManager, and a mutex lets only one checkAndDownloadUpdate run
 * at a time per instance.
 */
package com.zalrolin.android.appComponents.appUpdate

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import analytics.EventManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.reflect.TypeToken
import com.zalrolin.android.R
import com.zalrolin.android.SplashScreenActivity
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.models.AppVersionInfo
import com.zalrolin.android.data.network.CdiNetworkException
import app.tracking.RemoteConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.data.network.CdiService
import app.notifications.NotificationChannelType
import app.notifications.NotificationHelper
import app.wellezo.UserRepository
import app.util.DateUtils
import app.util.Event
import app.util.FileVerifier
import app.util.getVersionCode
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class AppUpdateManager(
    private val userRepo: UserRepository,
    private val cdiApi: CdiService,
    private val configuration: RemoteConfigProvider,
    private val eventManager: EventManager
) {

    internal companion object {
        /**
         * Uses a unique work name with KEEP, so a manual request made while one is still pending
         * or running is dropped. The request needs a network connection and passes
         * manualCheck=true as input data.
         */
        fun enqueueManualCheck(appContext: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequestBuilder<UpdateDownloadWorker>()
                .addTag("Keeneland_manual_check_for_update")
                .setConstraints(constraints)
                .setInputData(
                    Data.Builder()
                        .putBoolean("manualCheck", true)
                        .build()
                ).build()

            WorkManager.getInstance(appContext.applicationContext)
                .enqueueUniqueWork(
                    "Keeneland_manual_check_for_update",
                    ExistingWorkPolicy.KEEP,
                    request
                )
        }

        /**
         * Runs every 15 minutes, with the first run after one minute. KEEP means calling this
         * again leaves any existing schedule in place instead of restarting it.
         */
        fun schedulePeriodicCheck(appContext: Context) {
            val requestConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val worker = PeriodicWorkRequestBuilder<UpdateDownloadWorker>(15L, TimeUnit.MINUTES)
                .setConstraints(requestConstraints)
                .setInitialDelay(1L, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance(appContext.applicationContext)
                .enqueueUniquePeriodicWork(
                    "Keeneland_check_for_update",
                    ExistingPeriodicWorkPolicy.KEEP,
                    worker
                )
        }
    }

    /**
     * Assigning value is a LiveData setValue call, so it needs the main thread. The Event wrapper
     * marks each status as a single occurrence.
     */
    private val mutableStatus = MutableLiveData<Event<UpdateStatus>>()
    val status: LiveData<Event<UpdateStatus>> = mutableStatus
    /**
     * Makes checkAndDownloadUpdate run one at a time, so two runs cannot delete and write the same
     * updates folder together.
     */
    private val mutex = Mutex()

    /**
     * Each TypeToken subclass keeps the generic AppVersionInfo type at runtime for
     * configuration.getJson.
     */
    private class CurrentVersionTypeToken : TypeToken<AppVersionInfo>()

    private class MinVersionTypeToken : TypeToken<AppVersionInfo>()

    /**
     * With a version, the result depends only on its force flag. With null, it fetches config
     * again and reports UNSUPPORTED_OS when the device is below the minimum version's minSdk.
     * Example: SDK 26 against min.minSdk 28 gives UNSUPPORTED_OS, while SDK 30 gives null.
     */
    private suspend fun getUpdateType(info: AppVersionInfo?): UpdateType? {
        return if (info != null) {
            if (info.isForceUpdate) {
                UpdateType.FORCE_UPDATE
            } else {
                UpdateType.NORMAL
            }
        } else {
            val versions = fetchConfigs()
            if (Build.VERSION.SDK_INT < versions.second.minSdk) {
                UpdateType.UNSUPPORTED_OS
            } else {
                null
            }
        }
    }

    /**
     * Example layout for code 1234: <base>/downloads/app_updates/1234/keeneland.apk.
     */
    private fun updatesDir(base: File) = File("$base${File.separator}downloads/app_updates")

    private fun versionDir(base: File, code: Long) = File("${updatesDir(base)}${File.separator}$code")

    private fun apkFile(base: File, code: Long) = File("${versionDir(base, code)}${File.separator}keeneland.apk")

    /**
     * A null version counts as not downloaded.
     */
    private fun apkExists(dir: File, info: AppVersionInfo?) =
        info?.let { apkFile(dir, it.code).exists() } ?: false

    /**
     * Calls the callback only when the finished session's id matches the one given at creation.
     */
    private class InstallSessionCallback(
        private val sessionId: Int,
        private val callback: (Boolean) -> Unit
    ) : PackageInstaller.SessionCallback() {

        override fun onFinished(id: Int, success: Boolean) {
            if (id == sessionId) {
                callback(success)
            }
        }

        // Ignore these callbacks
        override fun onCreated(sessionId: Int) {}
        override fun onBadgingChanged(sessionId: Int) {}
        override fun onActiveChanged(sessionId: Int, active: Boolean) {}
        override fun onProgressChanged(sessionId: Int, progress: Float) {}
    }

    private fun registerInstallCallback(
        sessionId: Int,
        installer: PackageInstaller,
        callback: (Boolean) -> Unit
    ) {
        installer.registerSessionCallback(InstallSessionCallback(sessionId, callback))
    }

    // Clears downloaded updates whenever the stored version code differs from the running one.
    private suspend fun setupVersionCode(
        lastActiveTime: Long?,
        versionCode: Long,
        dir: File
    ) {
        // The value from getLastActiveTime is compared with the running version code here.
        // Example: with 41 stored and 42 running, 42 is stored and the whole app_updates folder is
        // deleted. A null value is handled the same way.
        if (lastActiveTime == null || lastActiveTime != versionCode) {
            userRepo.setSessionTimestamp(versionCode)
            withContext(Dispatchers.IO) {
                updatesDir(dir).deleteRecursively()
            }
        }
    }

    /**
     * Removes every version folder except the one for versionCode. When 0 is passed because no
     * update is offered, all folders are removed unless one is named 0. If the updates folder is
     * missing, listFiles returns null and nothing happens.
     */
    private suspend fun deleteInvalidUpdates(context: Context, versionCode: Long) {
        withContext(Dispatchers.IO) {
            val dir = context.noBackupFilesDir
            updatesDir(dir)
                .listFiles()
                ?.forEach { file ->
                    if (file.exists() && file.absolutePath != (versionDir(dir, versionCode).absolutePath)) {
                        file.deleteRecursively()
                    }
                }
        }
    }

    @Throws(UpdateException::class)
    private suspend fun downloadApk(
        info: AppVersionInfo,
        dir: File
    ): File {
        // Deletes any old APK at the target path first. It then reads the whole download into
        // memory and writes it out. A checksum mismatch deletes the whole updates folder, so no
        // unverified file stays behind.
        return withContext(Dispatchers.IO) {
            val file = apkFile(dir, info.code)
            if (file.exists()) {
                file.delete()
            }
            try {
                val fileBytes = cdiApi.getFileBytes(info.downloadUrl)
                FileVerifier.prepareFile(file)
                file.writeBytes(fileBytes)

                val fileValid = FileVerifier.verifyChecksum(file, info.md5, eventManager)
                if (!fileValid) {
                    updatesDir(dir).deleteRecursively()
                    throw UpdateException("Downloaded file checksum did not match: ${file.absolutePath}")
                }
                file
            } catch (e: CdiNetworkException) {
                throw UpdateException("Network error downloading file from url: ${info.downloadUrl}", e)
            } catch (e: IOException) {
                throw UpdateException("Error writing file to path: ${file.absolutePath}", e)
            }
        }
    }

    /**
     * Returns true only when a new download was made, and false when the APK for this code already
     * exists. The updates folder is cleared before downloading, so only one version is kept on
     * disk.
     */
    private suspend fun downloadUpdate(
        context: Context,
        info: AppVersionInfo
    ): Boolean = withContext(Dispatchers.IO) {
        val dir = context.noBackupFilesDir
        if (!apkExists(dir, info)) {
            updatesDir(dir).deleteRecursively()
            downloadApk(info, dir)
            true
        } else {
            false
        }
    }

    /**
     * Only the minimum version is marked as a forced update here. The current version keeps
     * whatever flag the config parsed.
     */
    private suspend fun fetchConfigs(): Pair<AppVersionInfo, AppVersionInfo> {
        return withContext(Dispatchers.Default) {
            val current = configuration.getJson<AppVersionInfo>(
                "native_app_version_current",
                CurrentVersionTypeToken()
            )
            val min = configuration.getJson<AppVersionInfo>(
                "native_app_version_min",
                MinVersionTypeToken()
            ).apply { isForceUpdate = true }

            return@withContext Pair(current, min)
        }
    }

    /**
     * Prefers the current version when it is newer and the device meets its minSdk. Otherwise it
     * falls back to the minimum version under the same checks. The force flag is then reset to
     * versionCode < min.code. Example with SDK 30, current 45 (minSdk 24) and min 42: running 40
     * gives current forced, 43 gives current not forced, 45 gives null. On SDK 22 with min.minSdk
     * 21, running 40 gives min forced.
     */
    private fun selectVersion(
        versionCode: Long,
        current: AppVersionInfo,
        min: AppVersionInfo
    ): AppVersionInfo? {
        val sdkVersion = Build.VERSION.SDK_INT
        return if (
            versionCode < current.code &&
            sdkVersion >= current.minSdk
        ) {
            current
        } else if (
            versionCode < min.code &&
            sdkVersion >= min.minSdk
        ) {
            min
        } else {
            null
        }?.apply { isForceUpdate = versionCode < min.code }
    }

    suspend fun getAvailableVersion(currentVersionCode: Long): AppVersionInfo? {
        val (current, min) = fetchConfigs()
        return selectVersion(currentVersionCode, current, min)
    }

    /**
     * Works out the offered version again from config instead of reading a stored one. With no
     * update it returns the path for code 0.
     */
    suspend fun getUpdateFile(
        context: Context
    ): File {
        val updateOffered = getAvailableVersion(getVersionCode(context))
        return apkFile(context.noBackupFilesDir, updateOffered?.code ?: 0L)
    }

    /**
     * Runs on the main thread and moves only the file write to IO. Any exception is logged and the
     * session, if it was opened, is abandoned.
     */
    suspend fun installUpdate(
        context: Context,
        intent: Intent,
        callback: (Boolean) -> Unit
    ) = withContext(Dispatchers.Main) {
        val file = getUpdateFile(context)

        val packageInstaller = context.packageManager.packageInstaller
        var session: PackageInstaller.Session? = null
        try {
            val params = PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL
            )
            val sessionId = packageInstaller.createSession(params)
            registerInstallCallback(sessionId, packageInstaller, callback)

            session = packageInstaller.openSession(sessionId)

            withContext(Dispatchers.IO) {
                // A length of -1 means the size is not known in advance. The stream has to be
                // closed before commit.
                session.openWrite("update", 0L, -1L).apply {
                    write(file.readBytes())
                    close()
                }
            }
            // FLAG_MUTABLE lets the installer add its result extras to the intent. The session id
            // is used as the request code, which keeps each session's PendingIntent separate.
            val sender = PendingIntent.getActivity(
                context,
                sessionId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            ).intentSender
            session.commit(sender)
        } catch (e: Exception) {
            eventManager.logException(e)
            session?.abandon()
        }
    }

    suspend fun handleLaunchIntent(intent: Intent, context: Context) {
        // Two branches are checked first: the notification's install action, then a version extra.
        // A missing updateToVersion reads as -1, which is not 0, so it also triggers a re-check.
        // Only an explicit 0 reaches the Downloaded(false) branch.
        if (intent.getBooleanExtra("installNow", false)) {
            val forceUpdate = intent.getBooleanExtra(
                "forceUpdate",
                false
            )
            mutableStatus.value = Event(UpdateStatus.Postponed(forceUpdate))
        } else if (intent.getLongExtra("updateToVersion", -1L) != 0L) {
            // Re-check for updates and update the status accordingly.
            checkUpdateAvailability(context)
        } else {
            mutableStatus.value = Event(UpdateStatus.Downloaded(false))
        }
    }

    fun refreshSessionTimestamp() {
        // Stores the time of the date that DateUtils returns for day argument 5.
        val timestamp = DateUtils.getDateForDayOfWeek(5).time

        userRepo.updateSessionTimestamp(timestamp)
    }

    /**
     * Tapping the body opens the splash screen with updateToVersion set to the version code, or to
     * 0 without a version.
     */
    fun buildUpdateNotification(context: Context, info: AppVersionInfo?): Notification {
        val versionCode = info?.code ?: 0L
        val title = context.resources.getString(
            R.string.notification_update_title,
            context.resources.getString(R.string.app_name)
        )
        val body = context.resources.getString(
            R.string.notification_update_message,
            context.resources.getString(R.string.app_name)
        )
        val actionText = context.resources.getString(R.string.update_action_install)

        val bodyContentIntent = SplashScreenActivity.createCategoryIntent(
            context,
            "com.keenelandselect.android.category.UPDATE_NOTIFICATION"
        ).apply {
            putExtra("updateToVersion", versionCode)
        }

        // Request codes 0 and 1 keep the body and action PendingIntents apart even though both use
        // the same category intent. FLAG_UPDATE_CURRENT replaces the extras of an existing match.
        val bodyPendingIntent = PendingIntent.getActivity(
            context,
            0,
            bodyContentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
        )

        // A real install action, carrying installNow and the force flag, is built only for a
        // positive version code.
        val actionPendingIntent: PendingIntent =
            if (versionCode > 0L) {
                val isForceUpdate = info?.isForceUpdate ?: false
                val actionIntent = SplashScreenActivity.createCategoryIntent(
                    context,
                    "com.keenelandselect.android.category.UPDATE_NOTIFICATION"
                ).apply {
                    putExtra("installNow", true)
                    putExtra("forceUpdate", isForceUpdate)
                }

                PendingIntent.getActivity(
                    context,
                    1,
                    actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                            or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                // Reuse non-mutable body intent if no custom action intent available.
                bodyPendingIntent
            }

        return NotificationHelper.buildNotification(
            context,
            NotificationChannelType.UpdateAvailable,
            title,
            body
        ).setContentIntent(bodyPendingIntent)
            .addAction(0, actionText, actionPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }

    /**
     * Looks for a version only on manual checks or when AUTO_UPDATE is enabled, but pruning always
     * runs. With no update, every version folder is removed. The return inside withLock leaves the
     * function and releases the lock. The result is the pair (new download made, offered version).
     */
    suspend fun checkAndDownloadUpdate(context: Context, manualCheck: Boolean): Pair<Boolean, AppVersionInfo?> {
        mutex.withLock {
            var updateInfo: AppVersionInfo? = null
            var updateDownloaded = false

            if (manualCheck || FeatureToggles.AUTO_UPDATE.enabled) {
                updateInfo = getAvailableVersion(getVersionCode(context))
                if (updateInfo != null) {
                    updateDownloaded = downloadUpdate(context, updateInfo)
                }
            }
            deleteInvalidUpdates(context, updateInfo?.code ?: 0L)

            return Pair(updateDownloaded, updateInfo)
        }
    }

    suspend fun checkUpdateAvailability(
        context: Context,
        manualCheck: Boolean = false
    ) {
        val versionCode = getVersionCode(context)
        val dir = context.noBackupFilesDir

        val foregroundTime = userRepo.getLastActiveTime()

        // Any exception while fetching or deciding gives UpToDate after it is logged.
        val status = try {
            val availableVersion = getAvailableVersion(versionCode)
            val updateType = getUpdateType(availableVersion)
            val fileExists = apkExists(dir, availableVersion)

            when {
                // UNSUPPORTED_OS is reported without a file. The other types count as available
                // only when their APK is already on disk.
                updateType == UpdateType.UNSUPPORTED_OS ->
                    UpdateStatus.UpdateAvailable(manualCheck, updateType)
                updateType != null && fileExists -> {
                    UpdateStatus.UpdateAvailable(manualCheck, updateType)
                }
                foregroundTime == null -> UpdateStatus.Idle(manualCheck)
                // Compares the stored value with the running code before setupVersionCode
                // overwrites it. Example: stored 41 with running 42 and no downloaded update gives
                // Failed. Stored 42 gives UpToDate.
                foregroundTime < versionCode -> UpdateStatus.Failed(manualCheck)
                else -> UpdateStatus.UpToDate(manualCheck)
            }
        } catch (e: Exception) {
            eventManager.logException(e,
                mapOf(
                    "manualCheck" to manualCheck
                ),
                "Error while trying to check for update availability."
            )
            UpdateStatus.UpToDate(manualCheck)
        }

        // Runs after the status is decided, so the checks above see the old stored value. It may
        // also delete the APK that was just found.
        setupVersionCode(
            lastActiveTime = foregroundTime,
            versionCode = versionCode,
            dir = dir
        )

        mutableStatus.value = Event(status)
    }
}
