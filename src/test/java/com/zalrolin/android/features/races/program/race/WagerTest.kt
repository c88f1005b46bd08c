/*
 * Robolectric tests of the bet builder for a user who is not signed in: the button stays disabled
 * until a runner is ticked, shows the cost once one is, and a tap sends the user to login without
 * any wager reaching the server. The test reads the demo balance first and checks at the end that
 * it has not changed.
 */
package com.zalrolin.android.features.races.program.race

import android.widget.TextView
import com.zalrolin.android.R
import com.zalrolin.android.components.CheckioBoxViewGroup
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.program.app
import com.zalrolin.android.features.races.program.openMapleDowns
import com.zalrolin.android.features.races.program.runnerRow
import com.zalrolin.android.features.races.program.visibleRace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.idle
import testsupport.snapshot
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.texts
import testsupport.get

/**
 * Wagering on the race card: runners picked by their boxes fill the bet builder with the cost on
 * its button; the builder's checks, and what placing does for a signed-out user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class WagerTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private fun submit(race: RaceFragment) = race.requireView().findViewById<TextView>(R.id.bet_builder_submit_wager)

    /**
     * Each click toggles the runner's first wager box, so a second click on the same runner clears
     * it.
     */
    private fun tick(race: RaceFragment, name: String) =
        runnerRow(race, name).findViewById<CheckioBoxViewGroup>(R.id.wager_checkboxes_inline).getChildAt(0).performClick()

    @Test
    fun noRunnerPickedLeavesNothingToPlaceAndASignedOutWagerGoesToLogin() {
        val balance = server.balance("demo")
        val drawer = openMapleDowns()
        // With no runner picked, there is nothing to place.
        assertFalse(drawer.get { submit(visibleRace(it)).isEnabled })

        drawer.onActivity { tick(visibleRace(it), "Bright Meridian") }
        idle()
        drawer.onActivity { snapshot(it, "wager-builder") }
        assertEquals(app.getString(R.string.place_wager, "\$2.00"), drawer.get { submit(visibleRace(it)).text.toString() })
        assertTrue(drawer.get { submit(visibleRace(it)).isEnabled })

        drawer.onActivity { tick(visibleRace(it), "Bright Meridian") }
        idle()
        // Unticking the only runner disables the button again.
        assertFalse(drawer.get { submit(visibleRace(it)).isEnabled })

        drawer.onActivity { tick(visibleRace(it), "Fennel Road") }
        idle()
        // No sign-in took place, so placing the wager opens LoginActivity instead of sending it.
        drawer.onActivity { submit(visibleRace(it)).performClick() }
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The demo account's balance is unchanged, because nothing was placed.
        assertEquals(balance, server.balance("demo"))
    }
}
