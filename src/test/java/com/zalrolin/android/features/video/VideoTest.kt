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
import org.robolectric.annotation.GraphicsMode
import testsupport.idle
import testsupport.idleUntil
import testsupport.texts

/** J14: the race card's video toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Launcher -> drawer (signed in through the login screen if [signedIn]) -> today's races -> the race card of [trackName]. */
    private fun raceCard(trackName: String, signedIn: Boolean = false): ActivityScenario<Activity> {
        val splash = ActivityScenario.launch(SplashScreenActivity::class.java)
        var next: Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        splash.close()
        val drawer = ActivityScenario.launch<Activity>(next!!)
        idleUntil { drawer.texts().any { it.startsWith(trackName) } }
        if (signedIn) testsupport.signIn(drawer)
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

    private fun toggleVideo(card: ActivityScenario<Activity>) =
        card.onActivity { it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.performIdentifierAction(R.id.action_toggle_video, 0) }

    private fun playing(card: ActivityScenario<Activity>): String? {
        var uri: String? = null
        card.onActivity { uri = it.findViewById<CdiVideoView>(R.id.program_video)?.player?.currentMediaItem?.localConfiguration?.uri?.toString() }
        return uri
    }

    /**
     * Toggles the video and waits for the player's media item. The stream lookup (made when the race
     * card loads) answers with a 302 the app reads as the stream's address; a device does not follow
     * that redirect (it changes protocol), the JVM's HTTP stack would, so following is off in these tests.
     */
    private fun playVideo(card: ActivityScenario<Activity>): String? {
        toggleVideo(card)
        idleUntil { playing(card) != null }
        return playing(card)
    }

    @org.junit.Before fun noRedirects() = java.net.HttpURLConnection.setFollowRedirects(false)

    @org.junit.After fun redirects() = java.net.HttpURLConnection.setFollowRedirects(true)

    @Test
    fun liveStreamResolvedThroughServerAndPlayed() {
        val card = raceCard("Maple Downs", signedIn = true)
        idle(500)
        assertEquals(server.baseUrl() + "/stub/media/live-MPD.wav", playVideo(card))
        card.onActivity { testsupport.snapshot(it, "video-live") }
    }

    @Test
    fun officialRacePlaysItsReplay() {
        val card = raceCard("Maple Downs", signedIn = true)
        idle(500)
        card.onActivity { it.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.program_race_view_pager).currentItem = 0 }
        idle(500)
        assertEquals(server.baseUrl() + "/stub/media/replay-MPD-1.wav", playVideo(card))
    }
}
