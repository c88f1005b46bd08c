package com.zalrolin.android.features.races.dalteria

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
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
import testsupport.startDrawer
import testsupport.get

/** Runner stats from a tap on the race card, and the past-performance products from the program's menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class DalteriaTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString().startsWith(text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tap(drawer: ActivityScenario<Activity>, text: String) {
        idleUntil { drawer.get { findText(it.window.decorView, text) } != null }
        drawer.onActivity {
            var v: View? = findText(it.window.decorView, text)
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
        }
        idle()
    }

    private fun destination(drawer: ActivityScenario<Activity>) =
        drawer.get { it.findNavController(R.id.zalrolin_main_content_host).currentDestination?.id }

    /** Launcher -> today's races -> a tap on the track -> its program on its current race. */
    private fun program(track: String): ActivityScenario<Activity> {
        val drawer = startDrawer()
        tap(drawer, track)
        idleUntil { destination(drawer) == R.id.programFragment }
        return drawer
    }

    private fun tab(drawer: ActivityScenario<Activity>, name: String) {
        drawer.onActivity {
            val tabs = it.findViewById<TabLayout>(R.id.dalteria_tabs)
            (0 until tabs.tabCount).map(tabs::getTabAt).first { tab -> tab?.text == name }!!.select()
        }
        idle(3000)
    }

    private fun json(path: String) = com.google.gson.JsonParser.parseString(java.net.URL(server.baseUrl() + path).readText())

    private fun shows(drawer: ActivityScenario<Activity>, vararg wanted: String) = try {
        idleUntil { drawer.get { texts(it) }.let { seen -> wanted.all { w -> seen.any { t -> t.contains(w) } } } }
    } catch (e: IllegalStateException) {
        throw AssertionError("wanted ${wanted.toList()} in ${drawer.get { texts(it) }}", e)
    }

    @Test
    fun thoroughbredRunnerOpensItsStatsWithTabs() {
        val drawer = program("Maple Downs")
        tap(drawer, "Bright Meridian")
        assertEquals(R.id.dalteriaFragment, destination(drawer))
        val id = json("/adw/todays-tracks/MPD/Thoroughbred/races/2/entries/live").asJsonArray
            .map { it.asJsonObject }.first { it["name"].asString == "Bright Meridian" }["entryId"].asLong
        val horse = json("/adw/ami/bds/getHorseStats?brisId=$id").asJsonObject
        val life = horse.getAsJsonObject("lifetimeStats")
        shows(drawer, "Northern Rule", "Life", life["horseLtEarningsShort"].asString, "Past Performances")
        assertTrue(drawer.get { texts(it) }.contains(life["horseLtStartCount"].asString))
        assertEquals(3, drawer.get { texts(it) }.count { it.startsWith("Comment:") })
        drawer.onActivity { snapshot(it, "stats-horse") }

        tab(drawer, "Jockey")
        shows(drawer, "M. Castro", "Key Stats")
        tab(drawer, "Sire")
        val sire = json("/adw/ami/bds/getSireStats?brisId=${life["sireId"].asLong}").asJsonObject.getAsJsonObject("sireSummary")
        shows(drawer, "Northern Rule", sire["sireName"].asString, "Offspring Summary")
        drawer.onActivity { snapshot(it, "stats-sire") }
        tab(drawer, "Dam")
        val dam = json("/adw/ami/bds/getDamStats?brisId=${life["damId"].asLong}").asJsonObject.getAsJsonObject("bdsDamSummary")
        shows(drawer, "Miss Bright", "Grey Lantern", dam["foaling"].asString)
        drawer.onActivity { snapshot(it, "stats-dam") }
    }

    @Test
    fun statsBackFromTheBackgroundKeepTheirTabAndTabs() {
        val drawer = program("Maple Downs")
        tap(drawer, "Bright Meridian")
        tab(drawer, "Jockey")
        shows(drawer, "M. Castro", "Key Stats")
        fun tabs() = drawer.get { a ->
            listOf(R.id.dalteria_tabs, R.id.stats_tabs).map { a.findViewById<TabLayout>(it) }
                .map { t -> "${t.tabCount} ${t.getTabAt(t.selectedTabPosition)?.text}" }
        }
        val before = tabs()
        // in the background for longer than the screens' state stays collected
        drawer.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        drawer.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        idle()
        assertEquals(before, tabs())
    }

    @Test
    fun harnessRunnerOpensItsStatsWithDriverAndTrainer() {
        val drawer = program("Riverbend Raceway")
        tap(drawer, "Ivory Tower")
        assertEquals(R.id.dalteriaFragment, destination(drawer))
        val stats = json("/adw/bds/stats/runner/RVB/Harness/1/2/x").asJsonObject
        shows(drawer, "Life", stats.getAsJsonArray("summaryStats")[0].asJsonObject["longEarnings"].asString)
        drawer.onActivity { snapshot(it, "stats-harness") }
        tab(drawer, "Driver")
        shows(drawer, json("/adw/bds/stats/runner/RVB/Harness/1/2/x/driver").asJsonObject["driverName"].asString)
        drawer.onActivity { snapshot(it, "stats-harness-driver") }
    }

    @Test
    fun greyhoundStatsOpenOnTheirScreenAndASecondOpenComesFromTheCache() {
        val drawer = program("Sandpoint Greyhound Park")
        val data = json("/adw/dalteria/Greyhound/SPG/1/1/x").asJsonObject.getAsJsonObject("dalteriaData")
        // the program's row shows the greyhound's pedigree where a horse's jockey stands
        shows(drawer, app.getString(R.string.runner_item_pedigree, data["sireName"].asString, data["damName"].asString))
        tap(drawer, "Zippy Zara")
        assertEquals(R.id.greyhoundStatsFragment, destination(drawer))
        shows(drawer, data["kennelName"].asString, data["bestTime"].asString, data.getAsJsonArray("pastPerformance")[0].asJsonObject["runnerTime"].asString)
        drawer.onActivity { snapshot(it, "stats-greyhound") }

        drawer.onActivity { it.findNavController(R.id.zalrolin_main_content_host).popBackStack() }
        idleUntil { destination(drawer) == R.id.programFragment }
        server.stop()
        try {
            tap(drawer, "Zippy Zara")
            shows(drawer, data["kennelName"].asString, data["bestTime"].asString)
        } finally {
            running.server = WagerServer.start(0, null)
            System.setProperty("zalrolin.server", server.baseUrl())
        }
    }

    @Test
    fun pastPerformanceProductsListAndASignedOutTapAsksForLogin() {
        val drawer = program("Maple Downs")
        drawer.onActivity { it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.performIdentifierAction(R.id.action_view_past_performances, 0) }
        val window = { drawer.get { a ->
            (a as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<PastPerformanceDialogFragment>().firstOrNull()?.dialog?.window?.decorView
        } }
        val titles = json("/api/ecomm/ppproducts?brisCode=MPD&raceNumber=2").asJsonArray.map { it.asJsonObject["title"].asString }
        idleUntil { window()?.let { w -> titles.all { t -> findText(w, t) != null } } == true }
        drawer.onActivity {
            var v: View? = findText(window()!!, titles[0])
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
        }
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun signedInProductTapOpensThePdfThroughTheDownloadKey() {
        val drawer = program("Maple Downs")
        testsupport.signIn(drawer)
        idle()
        drawer.onActivity { it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.performIdentifierAction(R.id.action_view_past_performances, 0) }
        val window = { drawer.get { a ->
            (a as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<PastPerformanceDialogFragment>().firstOrNull()?.dialog?.window?.decorView
        } }
        for ((title, code) in listOf("Full Card Past Performances" to "PPF", "Race 2 Past Performances" to "PPR")) {
            idleUntil { window()?.let { w -> findText(w, title) } != null }
            drawer.onActivity {
                var v: View? = findText(window()!!, title)
                while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
                v!!.performClick()
            }
            var pdf: android.content.Intent? = null
            idleUntil { pdf = shadowOf(app).nextStartedActivity; pdf != null }
            assertEquals("application/pdf", pdf!!.type)
            val url = pdf!!.data.toString()
            assertTrue(url, url.startsWith(server.baseUrl() + "/api/ecomm/productdownload?") && url.contains("productCode=$code") && url.contains("raceNumber=2"))
            assertTrue(url, java.net.URL(url).openConnection().let { it as java.net.HttpURLConnection }.responseCode == 200)
            // the PDF viewer closes, so the next product can open
            drawer.onActivity { shadowOf(it).receiveResult(pdf, android.app.Activity.RESULT_CANCELED, null) }
            idle()
        }
    }
}
