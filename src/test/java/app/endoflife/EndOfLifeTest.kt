/*
 * Robolectric tests for the end-of-life gate, run against a fake server that the whole class
 * shares through a ClassRule. Each test writes the server's endOfLife map, starts the drawer and
 * runs AppEndOfLifeWorker directly. It then stops and resumes the drawer and inspects the latest
 * AlertDialog. The After hook resets the map to NORMAL so the next test starts from normal, and
 * exitCodeOf turns the process exit of the disabled state into a return value.
 */
package app.endoflife

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.work.ListenableWorker
import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker
import testsupport.idle
import testsupport.runWorker
import testsupport.idleUntil
import testsupport.texts
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.startDrawer

/**
 * The end-of-life gate: the app's periodic end-of-life worker runs through WorkManager and
 * marks the flag; the next resume of the drawer shows the state the server's remote config gives.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)   // the DISABLE exit leaves its dialog state behind, as the ended process would: it runs last
@Config(qualifiers = "w411dp-h1400dp")
class EndOfLifeTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun endOfLife(vararg values: Pair<String, Any>) {
        // The state object is the lock, so code that also synchronizes on it never sees the map
        // empty between clear and putAll.
        synchronized(server.state()) {
            server.state().endOfLife.clear()
            server.state().endOfLife.putAll(values)
        }
    }

    @After
    fun normal() {
        endOfLife("app-state" to "NORMAL")
    }

    /**
     * Starts the app to the drawer, then the server's end-of-life state becomes [state] and the app's
     * periodic end-of-life worker runs; then the user comes back to the drawer.
     */
    private fun drawerAfterTheWorkerRan(vararg state: Pair<String, Any>): ActivityScenario<Activity> {
        val drawer = startDrawer()
        endOfLife(*state)
        // The worker runs here instead of on its periodic schedule, and it must succeed before the
        // drawer is checked.
        assertTrue(runWorker(app, AppEndOfLifeWorker::class.java) is ListenableWorker.Result.Success)
        // Dropping to CREATED stops the activity and going back to RESUMED resumes it. These are
        // the same callbacks as the user leaving and coming back.
        drawer.moveToState(Lifecycle.State.CREATED)
        drawer.moveToState(Lifecycle.State.RESUMED)
        return drawer
    }

    private fun dialogTexts(dialog: Dialog): List<String> = texts(dialog.window!!.decorView)

    private fun shownDialog(): AlertDialog {
        // The dialog appears only after the resume work completes, so the looper is idled until
        // the latest dialog is an AlertDialog that is showing.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun warningShowsADismissableDialog() {
        val drawer = drawerAfterTheWorkerRan("app-state" to "WARNING", "message" to "Version 2.1.17 retires on June 1.")
        val dialog = shownDialog()
        assertEquals(
            listOf("App update", "This version of the app will soon stop working. Please update.\nVersion 2.1.17 retires on June 1.", "OK"),
            dialogTexts(dialog)
        )
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        drawer.onActivity { assertFalse(it.isFinishing) }
    }

    /**
     * In name order this test runs after normalShowsNothing and warningShowsADismissableDialog, as
     * the class annotation requires.
     */
    @Test
    fun whenDisabledABlockingDialogEndsTheApp() {
        val drawer = drawerAfterTheWorkerRan("app-state" to "DISABLE")
        val dialog = shownDialog()
        assertEquals(listOf("App update", "This version of the app is no longer supported. Please update to keep using it.", "Dismiss"), dialogTexts(dialog))
        // Back does not close it.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        var activity: Activity? = null
        drawer.onActivity { activity = it }
        val exitCode = exitCodeOf { dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() }
        // The test requires exit status 0. A null here would mean the click never asked the
        // process to exit.
        assertEquals(0, exitCode)
        assertTrue(activity!!.isFinishing)
    }

    @Test
    fun normalShowsNothing() {
        drawerAfterTheWorkerRan("app-state" to "NORMAL")
        idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    private class ExitCalled(val status: Int) : SecurityException()

    /** Runs [block] and returns the status it asked the JVM to exit with, stopping the exit itself. */
    @Suppress("DEPRECATION", "removal")
    private fun exitCodeOf(block: () -> Unit): Int? {
        val previous = System.getSecurityManager()
        /**
         * Every permission check is allowed, including the one needed to restore the previous
         * manager in finally; only exit is turned into an exception.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled(status)
        })
        try {
            block()
        } catch (e: Throwable) {
            // The exit may surface wrapped by whatever called the click handler, so the whole
            // cause chain is searched. Any other failure is rethrown unchanged.
            return generateSequence(e) { it.cause }.filterIsInstance<ExitCalled>().firstOrNull()?.status ?: throw e
        } finally {
            System.setSecurityManager(previous)
        }
        /**
         * Reached only when block finished without asking to exit.
         */
        return null
    }
}
