/*
 * Covers the update flow end to end on the class-wide server: offerNewerVersion edits the server's
 * update record, checkForUpdatesFromTheDrawer triggers the manual check and runs
 * UpdateDownloadWorker, and the tests inspect the posted notification, the package saved under
 * noBackupFilesDir and the intents behind the notification. The tests lock server.state() while
 * editing it. offerRunningVersion runs after every test and puts back the running version's
 * record, so the next test starts with no update on offer.
 */
package com.zalrolin.android.appComponents.appUpdate

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.zalrolin.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.work.WorkManager
import androidx.work.workDataOf
import testsupport.idleUntil
import testsupport.runWorker
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.startDrawer

/**
 * The user asks for app updates in the drawer; the worker finds the server's newer version,
 * downloads it and posts the update notification, whose Install action leads through the splash to
 * the installer screen and the platform's package installer; the receiver posts "updated".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AppUpdateTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Robolectric's shadow of the notification manager, which keeps every notification posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** The server offers 2.1.18, a newer version than the running 2.1.17. */
    private fun offerNewerVersion(md5: String? = null) {
        synchronized(server.state()) {
            server.state().update["name"] = "2.1.18"
            // The version code is sent with the name, so both are changed together.
            server.state().update["code"] = 102011801L
            // Set only when given; offerRunningVersion removes it after each test.
            if (md5 != null) server.state().update["md5"] = md5
        }
    }

    @After
    fun offerRunningVersion() {
        synchronized(server.state()) {
            server.state().update["name"] = "2.1.17"
            server.state().update["code"] = 102011701L
            server.state().update.remove("md5")
        }
    }

    /**
     * Drawer -> "App Updates": the manual check is enqueued beside the periodic one the app scheduled
     * at start; it runs as WorkManager runs it, and the notification it posts is returned.
     */
    private fun checkForUpdatesFromTheDrawer(): Notification {
        val drawer = startDrawer()
        // A lambda so each call queries WorkManager again; the work is tagged with the worker's
        // class name.
        val updateWork = { WorkManager.getInstance(app).getWorkInfosByTag(UpdateDownloadWorker::class.java.name).get() }
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(R.id.appUpdates, 0) }
        // At least two: the periodic check scheduled at start plus the manual one just enqueued.
        idleUntil { updateWork().size >= 2 }
        // Runs the worker at once with the manual-check flag rather than waiting for WorkManager
        // to schedule it.
        runWorker(app, UpdateDownloadWorker::class.java, workDataOf(UpdateDownloadWorker.PARAM_MANUAL_CHECK to true))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        // single() fails unless the check posted exactly one notification.
        return notifications.allNotifications.single()
    }

    /**
     * Every .apk file anywhere under noBackupFilesDir, so a file kept in any subfolder is seen.
     */
    private fun downloadedPackage() = app.noBackupFilesDir.walk().filter { it.isFile && it.extension == "apk" }.toList()

    @Test
    fun updateFoundDownloadedNotifiedAndInstalled() {
        offerNewerVersion()
        val notification = checkForUpdatesFromTheDrawer()
        assertEquals("Zalrolin update available", notification.extras.getString(Notification.EXTRA_TITLE))
        val apk = downloadedPackage().single()
        // The package is a zip archive, and its assets/update.txt names the version it carries.
        val packaged = java.util.zip.ZipFile(apk).use { zip -> zip.getInputStream(zip.getEntry("assets/update.txt")).reader().readText() }
        assertTrue(packaged.contains("version 2.1.18"))

        // Install, from the notification: the splash opens the installer screen, which hands the file to the platform.
        val install = notification.actions.single()
        assertEquals("Install", install.title)
        // The action's PendingIntent is unwrapped to its saved intent and launched, as tapping it
        // would.
        val splash = ActivityScenario.launch<Activity>(shadowOf(install.actionIntent).savedIntent)
        var installer: Intent? = null
        // Polls started activities until one is AppInstallActivity; any other intents started
        // first are consumed and skipped.
        idleUntil { installer = shadowOf(app).nextStartedActivity; installer?.component?.className == AppInstallActivity::class.java.name }
        val screen = ActivityScenario.launch<AppInstallActivity>(installer!!)
        var installScreen: AppInstallActivity? = null
        // Keeps the activity so its state can be read outside onActivity.
        screen.onActivity { installScreen = it }
        idleUntil { app.packageManager.packageInstaller.allSessions.isNotEmpty() }
        val session = app.packageManager.packageInstaller.allSessions.single()
        // The shadow installer does not complete sessions by itself; marking this one successful
        // sends the result to the install screen.
        shadowOf(app.packageManager.packageInstaller).setSessionSucceeds(session.sessionId)
        idleUntil { installScreen!!.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(installScreen).resultCode)
        splash.close()

        // The platform tells the new version it replaced the old one.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val installed = notifications.allNotifications.single()
        assertEquals("Zalrolin updated", installed.extras.getString(Notification.EXTRA_TITLE))
        // The message names the running app's version, still 2.1.17 here because no package was
        // actually replaced.
        assertEquals("Zalrolin has been updated to version 2.1.17.", installed.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun downloadWithAWrongChecksumKeepsNoFileAndOffersNoInstall() {
        // A checksum the downloaded package will not match, so the worker must discard the file.
        offerNewerVersion(md5 = "AAAAAAAAAAAAAAAAAAAAAA==")
        val notification = checkForUpdatesFromTheDrawer()
        assertTrue(downloadedPackage().isEmpty())
        val action = shadowOf(notification.actions.single().actionIntent).savedIntent
        // The notification still has one action, but its intent has no installNow flag set.
        assertFalse(action.getBooleanExtra("installNow", false))
    }

    @Test
    fun noNewerVersionMeansNoDownload() {
        // The server still offers 2.1.17, the running version, so nothing newer is found.
        val notification = checkForUpdatesFromTheDrawer()
        assertNotNull(notification)
        assertTrue(downloadedPackage().isEmpty())
        // The -1 default tells a missing extra apart from the 0 the app sets when there is no
        // newer version.
        assertEquals(0L, shadowOf(notification.contentIntent).savedIntent.getLongExtra("updateToVersion", -1))
    }
}
