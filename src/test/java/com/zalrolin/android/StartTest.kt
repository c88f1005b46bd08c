/*
 * Drives the app through its real launch path: start() launches the splash, waits for the activity
 * it starts and launches that intent as the scenario every test works on. The server belongs to
 * the whole class through a ClassRule, so a test that stops it must bring a new one up, as the
 * init-failure test does. Lists load asynchronously from the server, so tests wait with idleUntil
 * on screen text and read track rows through trackNames().
 */
package com.zalrolin.android

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.server.WagerServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.idle
import testsupport.idleUntil
import testsupport.snapshot
import testsupport.texts
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.get
import testsupport.signIn

/**
 * The program as a user starts it: the launcher (splash) under the app's own DI graph, against the
 * replacement server, then the drawer with today's races. Also the README's start: the screens it
 * passes land in target/screens as PNGs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class StartTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        /**
         * A getter rather than a stored copy, so it follows running.server when a test replaces
         * it.
         */
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Launches the splash and follows it to the activity it starts, as the platform would. */
    private fun start(): ActivityScenario<Activity> {
        val splash = ActivityScenario.launch(SplashScreenActivity::class.java)
        var next: android.content.Intent? = null
        // Robolectric records started activities instead of opening them; nextStartedActivity
        // takes the recorded intent, so the loop polls until the splash has started something.
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        splash.onActivity { snapshot(it, "splash") }
        // The recorded intent is launched by hand, as the platform would have done.
        return ActivityScenario.launch(next!!)
    }

    /**
     * Text after " (" is cut off a row label, and only the six known track names are kept, in
     * their on-screen order.
     */
    private fun trackNames(drawer: ActivityScenario<Activity>) = drawer.get { texts(it) }
        .map { it.substringBefore(" (") }
        .filter { it in setOf("Maple Downs", "Cedar Park", "Riverbend Raceway", "Hollow Ridge", "Sandpoint Greyhound Park", "Blue Lake Kennel Club") }

    @Test
    fun launcherOpensTheDrawerWithTodaysRacesFromTheServer() {
        val drawer = start()
        // All six names present means the server's list has loaded.
        idleUntil { trackNames(drawer).size == 6 }
        drawer.onActivity {
            assertTrue(it is ZalrolinDrawerActivity)
            snapshot(it, "todays-races")
            println("Today's races: " + texts(it))
        }
        assertTrue(drawer.get { texts(it) }.contains("Today's Races"))
    }

    @Test
    fun todaysRacesSortByNameAndFilterByTrackType() {
        val drawer = start()
        idleUntil { trackNames(drawer).size == 6 }
        drawer.onActivity { it.findViewById<androidx.appcompat.widget.Toolbar>(R.id.zalrolin_app_toolbar).menu.performIdentifierAction(R.id.action_toggle_track_list_sort, 0) }
        idle()
        // The list equals its own sorted copy only when the names appear alphabetically.
        assertEquals(trackNames(drawer).sorted(), trackNames(drawer))
        drawer.onActivity {
            val tabs = it.findViewById<TabLayout>(R.id.track_type_filter_tabs)
            (0 until tabs.tabCount).map(tabs::getTabAt).first { tab -> tab?.text == "Harness" }!!.select()
        }
        idle()
        // The Harness filter leaves exactly these two, still in name order from the earlier sort.
        assertEquals(listOf("Hollow Ridge", "Riverbend Raceway"), trackNames(drawer))
    }

    @Test
    fun signedInFavoritesAreListedAndTheStarAddsOne() {
        val drawer = start()
        idleUntil { trackNames(drawer).isNotEmpty() }
        signIn(drawer)
        // After sign-in a favorite track shows a second time, so Maple Downs counted twice means
        // the favorites have loaded.
        idleUntil { trackNames(drawer).count { it == "Maple Downs" } == 2 }
        drawer.onActivity {
            val list = it.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.todays_races_recycler_view)
            (0 until list.childCount).map(list::getChildAt).last { row -> row.findViewById<android.widget.TextView>(R.id.todays_races_track_name)?.text == "Cedar Park" }
                .findViewById<android.view.View>(R.id.todays_races_track_favorite_star).performClick()
        }
        // The starred track now also appears twice, once as a favorite.
        idleUntil { trackNames(drawer).count { it == "Cedar Park" } == 2 }
        // The server records favorites as the track code and type joined by a bar.
        assertTrue(server.state().users["demo"]!!.favorites.contains("CDP|Thoroughbred"))
    }

    @Test
    fun drawerOpensOffersAndSendsSignedOutAccountToLogin() {
        val drawer = start()
        idleUntil { trackNames(drawer).isNotEmpty() }
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(R.id.offers_graph, 0) }
        // \$ keeps the dollar sign literal in the Kotlin string.
        idleUntil { drawer.get { texts(it) }.contains("\$10 Cash Drop") }
        drawer.onActivity { snapshot(it, "offers") }
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(R.id.account_graph, 0) }
        idle()
        // Choosing Account while signed out starts LoginActivity instead of showing an account
        // screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun initFailureWithoutServerShowsTheNetworkMessage() {
        // With no server, the splash's start-up requests fail.
        server.stop()
        try {
            val splash = ActivityScenario.launch(SplashScreenActivity::class.java)
            // A longer limit than the other waits, since the message appears only once the failed
            // start-up is handled.
            idleUntil(30_000) { splash.get { texts(it) }.contains(app.getString(R.string.network_error)) }
        } finally {
            // Runs even if the wait fails: a new server is started and its URL republished,
            // because later tests in the class use the shared rule.
            running.server = WagerServer.start(0, null)
            System.setProperty("zalrolin.server", server.baseUrl())
        }
    }
}
