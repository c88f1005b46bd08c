/*
 * Robolectric tests that place wagers as the signed-in demo user and check both the screen and the
 * server's records. Helpers drive the race page: tick picks a runner, selectTab picks a bet type
 * or a modifier, and place taps Place Wager and returns the texts of the result sheet that
 * follows. Tests read the balance and the wagers from the shared ServerRule server. Any test that
 * changes the server's balance or clock puts it back in a finally block, because the class shares
 * one server across all its tests.
 */
package com.zalrolin.android.features.races.program.race

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.components.CheckioBoxViewGroup
import com.zalrolin.android.features.races.program.app
import com.zalrolin.android.features.races.program.find
import com.zalrolin.android.features.races.program.openMapleDowns
import com.zalrolin.android.features.races.program.runnerRow
import com.zalrolin.android.features.races.program.visibleRace
import org.junit.Assert.assertEquals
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
import testsupport.placeDevice
import testsupport.snapshot
import testsupport.texts
import testsupport.windows
import java.math.BigDecimal
import testsupport.get

/**
 * Placing wagers signed in, with the device in Kentucky: the confirmation sheet and the balance on
 * the server; a wager that costs more than the balance offers a deposit; a wager copied from the
 * account history opens the race with the builder filled in; location switched off, a fix in a
 * state without wagering and a race gone off each refuse the wager with their message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class SignedInWagerTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    /** The drawer header's Sign In, the login form as demo, and the login's result back to the drawer. */
    private fun signIn(drawer: ActivityScenario<Activity>) {
        testsupport.signIn(drawer)
    }

    /**
     * Looks the visible page up again each time, because the page can change after a navigation.
     */
    private fun race(drawer: ActivityScenario<Activity>) = drawer.get { visibleRace(it) }

    /**
     * Clicks the first box in the runner's inline wager boxes, then idles with 500 after each
     * runner so that the builder settles before the next tick.
     */
    private fun tick(drawer: ActivityScenario<Activity>, vararg names: String) = names.forEach { name ->
        drawer.onActivity { runnerRow(visibleRace(it), name).findViewById<CheckioBoxViewGroup>(R.id.wager_checkboxes_inline).getChildAt(0).performClick() }
        idle(500)
    }

    private fun selectTab(drawer: ActivityScenario<Activity>, tabs: Int, text: String) {
        drawer.onActivity {
            val bar = visibleRace(it).requireView().findViewById<TabLayout>(tabs)
            (0 until bar.tabCount).map(bar::getTabAt).first { tab -> tab?.text.toString().equals(text, true) }!!.select()
        }
        idle()
    }

    /** Taps Place Wager and waits for the result sheet; returns its texts. */
    private fun place(drawer: ActivityScenario<Activity>): List<String> {
        // Remembers any earlier result dialog, so that a sheet left from a previous placement is
        // not taken for the new one.
        val before = race(drawer).childFragmentManager.findFragmentByTag("wager_result_dialog")
        drawer.onActivity { visibleRace(it).requireView().findViewById<View>(R.id.bet_builder_submit_wager).performClick() }
        var sheet: androidx.fragment.app.Fragment? = null
        // Waits for a dialog under the tag that is a different instance from the earlier one and
        // has its view created.
        idleUntil { sheet = race(drawer).childFragmentManager.findFragmentByTag("wager_result_dialog"); sheet !== before && sheet?.view != null }
        drawer.onActivity { snapshot(it, "wager-result") }
        return texts(sheet!!.requireView())
    }

    private fun buttonText(drawer: ActivityScenario<Activity>) =
        drawer.get { visibleRace(it).requireView().findViewById<TextView>(R.id.bet_builder_submit_wager).text.toString() }

    /**
     * Collects text from every window, so that dialogs and popups above the activity are included.
     */
    private fun windowTexts(drawer: ActivityScenario<Activity>) = drawer.get { windows(it).flatMap { root -> texts(root) } }

    /** Taps the shown view matching [match] in the topmost window that has one, or the nearest clickable one holding it. */
    private fun tap(drawer: ActivityScenario<Activity>, match: (View) -> Boolean) {
        drawer.onActivity { activity ->
            var view: View? = windows(activity).asReversed().firstNotNullOf { root -> find<View>(root) { it.isShown && match(it) } }
            while (view != null && !view.isClickable) view = view.parent as? View
            view!!.performClick()
        }
        idle()
    }

    /**
     * Regex.matches needs the whole text to match, not just part of it.
     */
    private fun tapText(drawer: ActivityScenario<Activity>, text: Regex) = tap(drawer) { it is TextView && text.matches(it.text) }

    private fun selectedTab(drawer: ActivityScenario<Activity>, tabs: Int) = drawer.get {
        val bar = visibleRace(it).requireView().findViewById<TabLayout>(tabs)
        bar.getTabAt(bar.selectedTabPosition)?.text.toString()
    }

    private fun ticked(drawer: ActivityScenario<Activity>, name: String) = drawer.get {
        (runnerRow(visibleRace(it), name).findViewById<CheckioBoxViewGroup>(R.id.wager_checkboxes_inline).getChildAt(0) as CompoundButton).isChecked
    }

    @Test
    fun aStraightAndABoxedWagerArePlacedAndPaidFromTheBalance() {
        val drawer = openMapleDowns { signIn(it) }
        val start = server.balance("demo")
        selectTab(drawer, R.id.race_details_bet_bar, "Win")

        tick(drawer, "Bright Meridian")
        // A Win on one runner at the default base amount costs $2.00.
        assertEquals(app.getString(R.string.place_wager, "\$2.00"), buttonText(drawer))
        assertTrue(place(drawer).contains(app.getString(R.string.wager_submit_status_success)))
        // setScale(2) is applied to both sides because BigDecimal equality compares scale, so
        // 98.00 and 98 would differ.
        assertEquals((start - BigDecimal("2.00")).setScale(2), server.balance("demo").setScale(2))
        // The server records a Win as WN, with Bright Meridian's program number 1 in race 2.
        assertTrue(server.wagers("demo").any { it.bet == "WN" && it.runList == "1" && it.race == 2 })

        selectTab(drawer, R.id.race_details_bet_bar, "Exacta")
        selectTab(drawer, R.id.modifier_bar, "Box")
        tick(drawer, "Bright Meridian", "Fennel Road", "Gilded Compass")
        // An Exacta box of 3 runners covers 3 × 2 = 6 ordered pairs, and 6 × $2 = $12.00.
        assertEquals(app.getString(R.string.place_wager, "\$12.00"), buttonText(drawer))
        place(drawer)
        // The two wagers together cost $2 + $12 = $14.
        assertEquals((start - BigDecimal("14.00")).setScale(2), server.balance("demo").setScale(2))
    }

    @Test
    fun aWagerAboveTheBalanceOffersADeposit() {
        val drawer = openMapleDowns { signIn(it) }
        val user = server.state().users["demo"]!!
        val start = user.balance
        // Writes the demo user's balance while holding the state object's monitor; with a $1.00
        // balance, a $2 Win goes over it.
        synchronized(server.state()) { user.balance = BigDecimal("1.00") }
        try {
            selectTab(drawer, R.id.race_details_bet_bar, "Win")
            tick(drawer, "Bright Meridian")
            val shown = place(drawer)
            assertTrue(shown.contains(app.getString(R.string.wager_error_insufficient_funds)))
            assertTrue(shown.contains(app.getString(R.string.deposit_now_action)))
            // The refused wager leaves the balance at 1.00.
            assertEquals(BigDecimal("1.00"), server.balance("demo").setScale(2))
        } finally {
            // Restores the balance even when an assertion fails, because later tests use the same
            // server.
            synchronized(server.state()) { user.balance = start }
        }
    }

    @Test
    fun aWagerCopiedFromAccountHistoryPrefillsTheBuilder() {
        val drawer = openMapleDowns { signIn(it) }
        selectTab(drawer, R.id.race_details_bet_bar, "Exacta")
        selectTab(drawer, R.id.modifier_bar, "Box")
        tick(drawer, "Bright Meridian", "Fennel Road", "Gilded Compass")
        drawer.onActivity { visibleRace(it).requireView().findViewById<View>(R.id.bet_builder_base_amount).performClick() }
        idle()
        // Accepts the amount written as 5, $5, 5.00 or $5.00.
        tapText(drawer, Regex("\\$?5(\\.00)?"))
        // The same 6 box combinations at a $5 base amount cost $30.00.
        assertEquals(app.getString(R.string.place_wager, "\$30.00"), buttonText(drawer))
        place(drawer)
        // Moves the builder off Exacta, so that the Exacta shown after the copy can only come from
        // the copied wager.
        selectTab(drawer, R.id.race_details_bet_bar, "Win")

        // Opens the account screens through the drawer menu's action.
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(R.id.account_graph, 0) }
        idle()
        tapText(drawer, Regex("Account History"))
        // Deposit shows that the history screen has loaded.
        idleUntil { windowTexts(drawer).contains("Deposit") }
        tapText(drawer, Regex("Maple Downs")) // the newest row: the wager just placed
        idleUntil { windowTexts(drawer).contains(app.getString(R.string.account_history_copy_button_title)) }
        tap(drawer) { it.id == R.id.account_history_details_copy_button }
        // The copy brings the program back on race 2, and Cobalt Crown shows that its runners are
        // drawn.
        idleUntil { drawer.get { texts(it) }.contains("Cobalt Crown") }
        idle()
        drawer.onActivity { snapshot(it, "wager-copied") }

        assertTrue(drawer.get { texts(it) }.containsAll(listOf("MAPLE DOWNS", "Race 2")))
        assertEquals("Exacta", selectedTab(drawer, R.id.race_details_bet_bar))
        assertEquals("Box", selectedTab(drawer, R.id.modifier_bar))
        assertTrue(listOf("Bright Meridian", "Fennel Road", "Gilded Compass").all { ticked(drawer, it) })
        // The builder shows the run list as the program numbers 1,3,4, then the base amount, then
        // the button with the cost.
        assertEquals(listOf("1,3,4", "\$5", app.getString(R.string.place_wager, "\$30.00")),
            drawer.get { texts(visibleRace(it).requireView().findViewById(R.id.bet_builder_container)) })
    }

    @Test
    fun locationSwitchedOffOrInAStateWithoutWageringRefusesTheWager() {
        val drawer = openMapleDowns { signIn(it) }
        val start = server.balance("demo")
        selectTab(drawer, R.id.race_details_bet_bar, "Win")
        tick(drawer, "Bright Meridian")
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Robolectric's LocationManager shadow reports location as switched off.
        shadowOf(manager).setLocationEnabled(false)
        assertTrue(place(drawer).contains(app.getString(R.string.location_setting_disabled)))
        // Drains the activities that were already started, so that the next read sees only the one
        // the settings tap starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        tapText(drawer, Regex(app.getString(R.string.action_settings)))
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity?.action)

        shadowOf(manager).setLocationEnabled(true)
        placeDevice(29.76, -95.37) // Houston, Texas: the seed allows no wagering there
        assertTrue(place(drawer).contains(app.getString(R.string.wager_error_restricted_state)))
        // Neither refused wager took anything from the balance.
        assertEquals(start, server.balance("demo"))
    }

    @Test
    fun aRaceThatGoesOffBeforeTheWagerIsPlacedRefusesIt() {
        val drawer = openMapleDowns { signIn(it) }
        val start = server.balance("demo")
        selectTab(drawer, R.id.race_details_bet_bar, "Win")
        tick(drawer, "Bright Meridian")
        var minutes = 0L
        try {
            // Moves the server's clock forward one minute at a time until race 2 is no longer
            // Open, and counts the minutes.
            while (server.raceStatus("MPD", 2) == "Open") { server.advanceMinutes(1); minutes++ }
            assertTrue(place(drawer).contains(app.getString(R.string.wager_error_closed_race)))
            assertEquals(start, server.balance("demo"))
        } finally {
            // Winds the clock back by the same number of minutes, so that the race is open again
            // for later tests.
            server.advanceMinutes(-minutes)
        }
    }
}
