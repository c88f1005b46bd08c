package com.zalrolin.android.features.video

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalrolin.android.R
import com.zalrolin.android.SplashScreenActivity
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.server.WagerServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.idleUntil
import testsupport.texts

/** J14: the race card's video toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class VideoTest {
    companion object {
        private lateinit var server: WagerServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = WagerServer.start(0, null)
            System.setProperty("zalrolin.server", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("zalrolin.server")
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun ActivityScenario<Activity>.texts(): List<String> {
        var result = emptyList<String>()
        onActivity { result = texts(it) }
        return result
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Launcher -> drawer -> today's races -> the race card of [trackName]. */
    private fun raceCard(trackName: String): ActivityScenario<Activity> {
        val splash = ActivityScenario.launch(SplashScreenActivity::class.java)
        var next: Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        splash.close()
        val drawer = ActivityScenario.launch<Activity>(next!!)
        idleUntil { drawer.texts().any { it.startsWith(trackName) } }
        drawer.onActivity { activity ->
            val row = find(activity.window.decorView) { v ->
                v.id == R.id.todays_races_track_container && find(v) { it is TextView && it.text.startsWith(trackName) } != null
            }!!
            row.performClick()
        }
        idleUntil { drawer.texts().any { it.equals(trackName, ignoreCase = true) } }
        drawer.onActivity { testsupport.snapshot(it, "race-card") }
        return drawer
    }

    @Test
    fun videoSignedOutAsksToLogIn() {
        val card = raceCard("Maple Downs")
        card.onActivity { it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.performIdentifierAction(R.id.action_toggle_video, 0) }
        var started: Intent? = null
        idleUntil { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(LoginActivity::class.java.name, started!!.component?.className)
    }
}
