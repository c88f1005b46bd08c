package com.zalrolin.android.features.video

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalrolin.android.R
import com.zalrolin.android.features.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ServerRule
import testsupport.idle
import testsupport.idleUntil
import testsupport.startDrawer
import testsupport.texts
import testsupport.windows
import testsupport.get

/** The race card's video toggle, full screen, and replays from account history in the video dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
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
        val drawer = startDrawer()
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

    /** Toggles the video and waits for the player's media item. */
    private fun playVideo(card: ActivityScenario<Activity>): String? {
        toggleVideo(card)
        idleUntil { playing(card) != null }
        return playing(card)
    }

    /**
     * The stream lookup (made when the race card loads) answers with a 302 whose Location the app
     * reads itself (RcnRedirectRequest.parseNetworkError); the app sets no redirect policy of its own,
     * Volley's HurlStack takes HttpURLConnection.getFollowRedirects(). The real lookup redirects to
     * another protocol, which HttpURLConnection never follows, so the 302 reaches the app. The
     * replacement server has http only, so its redirect keeps the protocol and would be followed:
     * following is off in these tests to hand the app the 302 as a device gets it.
     */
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

    @Test
    fun trackWithoutStreamKeepsTheToggleDisabled() {
        val card = raceCard("Riverbend Raceway", signedIn = true)
        idle(500)
        // The toggle's icon is the grey (disabled) camera.
        card.onActivity {
            val icon = it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.findItem(R.id.action_toggle_video).icon!!.constantState!!.newDrawable()
            val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
            icon.setBounds(0, 0, 24, 24)
            icon.draw(Canvas(bitmap))
            assertEquals(0xFF757575.toInt(), bitmap.getPixel(10, 12))
        }
        toggleVideo(card)
        idle()
        assertNull(playing(card))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * The player's own full-screen button asks for landscape. (Turning the device then shows the video
     * in the program's full-screen dialog only where the drawer activity handles the orientation change
     * itself, android:configChanges in the manifest; without it the activity is recreated.)
     */
    @Test
    fun fullScreenButtonTurnsTheVideoToLandscapeFullScreen() {
        val card = raceCard("Maple Downs", signedIn = true)
        idle(500)
        playVideo(card)
        card.onActivity { it.findViewById<View>(R.id.exo_fullscreen).performClick() }
        idle()
        card.onActivity { assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, it.requestedOrientation) }
        org.robolectric.RuntimeEnvironment.setQualifiers("+land")
        idle()
        val window = windows(card).first { root -> root.findViewById<View>(R.id.zalrolin_app_toolbar) == null && root.findViewById<View>(R.id.program_video) != null }
        assertEquals(server.baseUrl() + "/stub/media/live-MPD.wav", window.findViewById<CdiVideoView>(R.id.program_video).player?.currentMediaItem?.localConfiguration?.uri?.toString())
    }

    // ---- replays from account history's details dialog ----

    /** The roots of all windows on screen: the activity's and its dialogs'. */
    private fun windows(drawer: ActivityScenario<Activity>): List<View> = drawer.get { windows(it) }

    /** Taps the clickable view (a list row) that shows all of [shown]. */
    private fun tap(drawer: ActivityScenario<Activity>, vararg shown: String) {
        var target: View? = null
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v.isClickable && texts(v).containsAll(shown.toList())) target = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows(drawer).forEach(::walk)
        target!!.performClick()
        idle(1500)
    }

    /** Signed in: drawer -> account -> Account History -> the wager row showing [row] -> its details -> the video button. */
    private fun historyVideo(vararg row: String): ActivityScenario<Activity> {
        val drawer = startDrawer()
        idleUntil { drawer.texts().contains("Maple Downs") }
        testsupport.signIn(drawer)
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(R.id.account_graph, 0) }
        idleUntil { drawer.texts().contains("Account History") }
        tap(drawer, "Account History")
        idleUntil { drawer.texts().containsAll(row.toList()) }
        tap(drawer, *row)
        idleUntil { windows(drawer).any { it.findViewById<View>(R.id.account_history_details_video_button)?.isShown == true } }
        windows(drawer).firstNotNullOf { it.findViewById<View>(R.id.account_history_details_video_button) }.performClick()
        idle()
        return drawer
    }

    @Test
    fun settledWagerInAccountHistoryPlaysItsReplay() {
        val drawer = historyVideo("Maple Downs", "WIN")
        var uri: String? = null
        idleUntil { uri = windows(drawer).firstNotNullOfOrNull { it.findViewById<CdiVideoView>(R.id.video) }?.player?.currentMediaItem?.localConfiguration?.uri?.toString(); uri != null }
        assertEquals(server.baseUrl() + "/stub/media/replay-MPD-1.wav", uri)
    }

    @Test
    fun wagerOnTrackWithoutStreamShowsNoVideoMessage() {
        val drawer = historyVideo("Riverbend Raceway")
        val message = app.getString(R.string.video_not_available_race)
        idleUntil { windows(drawer).any { texts(it).contains(message) } }
        val dialog = windows(drawer).first { texts(it).contains(message) }
        Bitmap.createBitmap(dialog.width, dialog.height, Bitmap.Config.ARGB_8888).also { b ->
            dialog.draw(Canvas(b))
            java.io.File("target/screens/video-none.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
