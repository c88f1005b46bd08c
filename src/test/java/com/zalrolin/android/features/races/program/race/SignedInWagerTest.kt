package com.zalrolin.android.features.races.program.race

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.components.CheckioBoxViewGroup
import com.zalrolin.android.features.races.program.app
import com.zalrolin.android.features.races.program.get
import com.zalrolin.android.features.races.program.openMapleDowns
import com.zalrolin.android.features.races.program.runnerRow
import com.zalrolin.android.features.races.program.viewTexts
import com.zalrolin.android.features.races.program.visibleRace
import com.zalrolin.server.WagerServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.idle
import testsupport.idleUntil
import testsupport.snapshot
import java.math.BigDecimal

/**
 * Placing wagers signed in, with the device in Kentucky: the confirmation sheet and the balance on
 * the server; a wager that costs more than the balance offers a deposit.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class SignedInWagerTest {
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

    /** The drawer header's Sign In, the login form as demo, and the login's result back to the drawer. */
    private fun signIn(drawer: ActivityScenario<Activity>) {
        testsupport.signIn(drawer)
    }

    private fun race(drawer: ActivityScenario<Activity>) = drawer.get { visibleRace(it) }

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
        val before = race(drawer).childFragmentManager.findFragmentByTag("wager_result_dialog")
        drawer.onActivity { visibleRace(it).requireView().findViewById<View>(R.id.bet_builder_submit_wager).performClick() }
        var sheet: androidx.fragment.app.Fragment? = null
        idleUntil { sheet = race(drawer).childFragmentManager.findFragmentByTag("wager_result_dialog"); sheet !== before && sheet?.view != null }
        drawer.onActivity { snapshot(it, "wager-result") }
        return viewTexts(sheet!!.requireView())
    }

    private fun buttonText(drawer: ActivityScenario<Activity>) =
        drawer.get { visibleRace(it).requireView().findViewById<TextView>(R.id.bet_builder_submit_wager).text.toString() }

    @Test
    fun aStraightAndABoxedWagerArePlacedAndPaidFromTheBalance() {
        val drawer = openMapleDowns { signIn(it) }
        val start = server.balance("demo")
        selectTab(drawer, R.id.race_details_bet_bar, "Win")

        tick(drawer, "Bright Meridian")
        assertEquals(app.getString(R.string.place_wager, "\$2.00"), buttonText(drawer))
        assertTrue(place(drawer).contains(app.getString(R.string.wager_submit_status_success)))
        assertEquals((start - BigDecimal("2.00")).setScale(2), server.balance("demo").setScale(2))
        assertTrue(server.wagers("demo").any { it.bet == "WN" && it.runList == "1" && it.race == 2 })

        selectTab(drawer, R.id.race_details_bet_bar, "Exacta")
        selectTab(drawer, R.id.modifier_bar, "Box")
        tick(drawer, "Bright Meridian", "Fennel Road", "Gilded Compass")
        assertEquals(app.getString(R.string.place_wager, "\$12.00"), buttonText(drawer))
        place(drawer)
        assertEquals((start - BigDecimal("14.00")).setScale(2), server.balance("demo").setScale(2))
    }

    @Test
    fun aWagerAboveTheBalanceOffersADeposit() {
        val drawer = openMapleDowns { signIn(it) }
        val user = server.state().users["demo"]!!
        val start = user.balance
        synchronized(server.state()) { user.balance = BigDecimal("1.00") }
        try {
            selectTab(drawer, R.id.race_details_bet_bar, "Win")
            tick(drawer, "Bright Meridian")
            val shown = place(drawer)
            assertTrue(shown.contains(app.getString(R.string.wager_error_insufficient_funds)))
            assertTrue(shown.contains(app.getString(R.string.deposit_now_action)))
            assertEquals(BigDecimal("1.00"), server.balance("demo").setScale(2))
        } finally {
            synchronized(server.state()) { user.balance = start }
        }
    }
}
