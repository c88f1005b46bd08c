/*
 * Robolectric tests of the race data screens that the program's toolbar menu opens: details,
 * scratches and changes, pools, probables and will pays. program reaches a track's program from
 * the launcher. menu fires a toolbar action, and destination reads the navigation destination to
 * check where it led. Expected figures are read from the shared server's own endpoints and
 * formatted the way the screens write them, so the tests follow the seed data instead of fixed
 * numbers. placeWager changes the pools by posting directly to the server.
 */
package com.zalrolin.android.features.races.raceData

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.util.formatAmount
import testsupport.idle
import testsupport.idleUntil
import testsupport.snapshot
import testsupport.texts
import java.net.HttpURLConnection
import java.net.URL
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.startDrawer
import testsupport.get

/** Race data from the program's menu: details, scratches and changes, pools, probables and will pays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class RaceDataTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Matches a shown TextView whose text starts with the given prefix, searching depth-first in
     * child order.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString().startsWith(text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tap(view: View) {
        var v: View? = view
        // Climbs to the nearest clickable ancestor, because the label may not handle clicks
        // itself.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** Launcher -> today's races -> a tap on the track -> its program on its current race. */
    private fun program(track: String): ActivityScenario<Activity> {
        val drawer = startDrawer()
        // Waits until the track's row is on screen before it taps.
        idleUntil { drawer.get { findText(it.window.decorView, track) } != null }
        drawer.onActivity { tap(findText(it.window.decorView, track)!!) }
        // Waits until navigation has reached the program, and then until a race header starting
        // with Race is drawn.
        idleUntil { drawer.get { it.findNavController(R.id.zalrolin_main_content_host).currentDestination?.id } == R.id.programFragment }
        idleUntil { drawer.get { texts(it) }.any { t -> t.startsWith("Race ") } }
        return drawer
    }

    private fun menu(drawer: ActivityScenario<Activity>, item: Int) {
        // Fires the toolbar menu item as a tap on it would.
        drawer.onActivity { it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.performIdentifierAction(item, 0) }
        idle()
    }

    private fun destination(drawer: ActivityScenario<Activity>) =
        drawer.get { it.findNavController(R.id.zalrolin_main_content_host).currentDestination?.id }

    private fun placeWager(track: String, race: Int, program: String, amount: String) {
        // Posts a Win for the demo user straight to the betslip endpoint, with its token in the
        // authorization header, so the pools change without going through the UI.
        val token = server.signIn("demo")
        val c = URL(server.baseUrl() + "/adw/wager/betslip").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("authorization", token)
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("track=$track&trackType=Thoroughbred&race=$race&betType=WN&amount=$amount&runList=$program".toByteArray()) }
        // The status must be 200, and reading the body completes the exchange.
        assertEquals(200, c.responseCode)
        c.inputStream.readBytes()
    }

    @Test
    fun detailsFromTheProgramMenuShowTheRaceConditions() {
        val drawer = program("Maple Downs")
        menu(drawer, R.id.action_view_details)
        assertEquals(R.id.detailsFragment, destination(drawer))
        // The seed's conditions for MPD race 2.
        idleUntil { drawer.get { texts(it) }.any { t -> t.contains("Allowance Optional Claiming") } }
        drawer.onActivity { snapshot(it, "race-details") }
    }

    @Test
    fun scratchesAndChangesShowTheSeededScratch() {
        val drawer = program("Maple Downs")
        menu(drawer, R.id.action_view_scratches_and_changes)
        assertEquals(R.id.scratchesChangesFragment, destination(drawer))
        // The seed scratches #5 Hollow Oak in MPD race 2.
        idleUntil { drawer.get { texts(it) }.any { t -> t.contains("Hollow Oak") } }
        drawer.onActivity { snapshot(it, "scratches-changes") }
    }

    @Test
    fun poolsFollowTheWagersTheServerHolds() {
        val drawer = program("Maple Downs")
        menu(drawer, R.id.action_view_pools)
        assertEquals(R.id.raceDataFragment, destination(drawer))
        val before = winPool()
        // The screen must first show the win pool that the server reports now.
        idleUntil { drawer.get { texts(it) }.contains(before) }
        drawer.onActivity { snapshot(it, "pools") }
        // A $500 Win on runner 1 in MPD race 2 grows the win pool.
        placeWager("MPD", 2, "1", "500")
        val after = winPool()
        assertTrue(before != after)
        // Waits with a 60_000 limit for the screen to pick up the new total.
        idleUntil(60_000) { drawer.get { texts(it) }.contains(after) }
    }

    /** The win pool total the server reports for MPD race 2, as the pools screen writes it. */
    private fun winPool(): String {
        val json = URL(server.baseUrl() + "/adw/legacy/tote/wpsfullpools?track=MPD&trackType=Thoroughbred&race=2").readText()
        val totals = com.google.gson.JsonParser.parseString(json).asJsonObject.getAsJsonArray("PoolTotals")
        // Takes the Amount of the WN entry in PoolTotals; first throws if there is none.
        val amount = totals.map { it.asJsonObject }.first { it["PoolType"].asString == "WN" }["Amount"].asString
        // Strips the thousands commas so BigDecimal can parse the amount, then formats it without
        // a dollar sign, as the pools screen does.
        return java.math.BigDecimal(amount.replace(",", "")).formatAmount(includeDollarSign = false)
    }

    @Test
    fun probablesAndWillPaysTabsShowTheServersPrices() {
        val drawer = program("Maple Downs")
        menu(drawer, R.id.action_view_probables)
        val probables = json("/adw/ami/probables?brisCode=MPD&trackType=Thoroughbred&race=2")
        val poolTotal = probables.getAsJsonArray("poolTotalsModels")[0].asJsonObject["Amount"].asString
        // Takes the second combo of the first run list entry in the exotics.
        val firstPrice = probables.getAsJsonObject("Exotics").getAsJsonArray("RunList")[0].asJsonObject
            .getAsJsonArray("Combos")[1].asJsonObject["Amount"].asString
        idleUntil { drawer.get { texts(it) }.contains("Pool Total: " + dollars(poolTotal)) }
        // probable payouts above $10 show whole dollars, smaller ones their cents
        val price = firstPrice.replace(",", "").toDouble()
        // For example, 12.40 shows as $12 and 8.6 as $8.60; %,.0f rounds half up, so 12.50 shows
        // as $13.
        val shownPrice = if (price > 10) String.format(java.util.Locale.US, "$%,.0f", price) else dollars(firstPrice)
        assertTrue(drawer.get { texts(it) }.contains(shownPrice))
        drawer.onActivity { snapshot(it, "probables") }

        drawer.onActivity {
            val tabs = it.findViewById<TabLayout>(R.id.race_data_tab_layout)
            (0 until tabs.tabCount).map(tabs::getTabAt).first { tab -> tab?.text == "Will Pays" }!!.select()
        }
        // Takes the value of the first entry in the first will-pays pool.
        val willPay = json("/adw/tote/willpays?track=MPD&type=Thoroughbred&race=2").getAsJsonArray("Pools")[0].asJsonObject
            .getAsJsonArray("Entries")[0].asJsonObject["Value"].asString
        idleUntil { drawer.get { texts(it) }.contains(dollars(willPay)) }
        assertTrue(drawer.get { texts(it) }.contains("\$2.00 Daily Double"))
        drawer.onActivity { snapshot(it, "will-pays") }
    }

    private fun json(path: String) = com.google.gson.JsonParser.parseString(URL(server.baseUrl() + path).readText()).asJsonObject

    /**
     * Strips commas before parsing, then writes US dollars with grouping and two decimals, so
     * 1,234.5 becomes $1,234.50.
     */
    private fun dollars(amount: String) = String.format(java.util.Locale.US, "$%,.2f", amount.replace(",", "").toDouble())
}
