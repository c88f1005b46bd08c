/*
 * Robolectric tests that reach the program the way a user does and check the runners, the race
 * picker, the program views, the results and the favourite star. All tests share one ServerRule
 * server for the whole class, so state that one test changes, such as a favourite it removes,
 * stays for the tests that run after it. Each test starts from openMapleDowns on race 2 and waits
 * with idleUntil for text to appear before it reads the views.
 */
package com.zalrolin.android.features.races.program

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zalrolin.android.R
import com.zalrolin.android.components.CdiDropdown.CdiDropdownView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
import androidx.appcompat.widget.Toolbar

/**
 * The race program as a user reaches it: the launcher to today's races, a tap on a track opens its
 * current race with the runners from the server; the race picker, the program views and the
 * results of a finished race.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class ProgramTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    @Test
    fun aRaceFromTodaysRacesShowsItsRunners() {
        val drawer = openMapleDowns()
        drawer.onActivity { snapshot(it, "program-race2") }
        val shown = drawer.get { texts(it) }
        assertTrue(shown.contains("MAPLE DOWNS"))
        // openMapleDowns always lands on race 2, so the header must show the race 2 indicator.
        assertTrue(shown.contains(app.getString(R.string.race_details_race_indicator, 2)))
        val names = drawer.get { runnerNames(visibleRace(it)) }
        assertTrue(names.size >= 5)
        // Only the rows that are laid out are compared, in program order; with six names read, the
        // first six of the expected list must match.
        assertEquals(
            listOf("Bright Meridian", "Cobalt Crown", "Fennel Road", "Gilded Compass", "Hollow Oak", "Iron Lattice", "Juniper Sky", "Kestrel Run").take(names.size),
            names
        )
    }

    @Test
    fun theRacePickerSwitchesToAFinishedRaceWithItsResults() {
        val drawer = openMapleDowns()
        // A tap on the toolbar, which holds the program's header, opens the race picker.
        drawer.onActivity { it.findViewById<View>(R.id.zalrolin_app_toolbar).performClick() }
        idle()
        // The picker lives in the program's child fragment manager, the parent of the race page;
        // the cast throws if the picker is not there.
        val picker = drawer.get { visibleRace(it).parentFragment!!.childFragmentManager.findFragmentByTag("race_picker_fragment") as DialogFragment }
        // The picker fills its rows after it opens, so the test waits for the Race 1 row before it
        // taps.
        idleUntil { texts(picker.requireView()).contains(app.getString(R.string.race_number, 1)) }
        tapRow(picker.requireView(), app.getString(R.string.race_number, 1))
        idleUntil { drawer.get { texts(it) }.contains(app.getString(R.string.race_details_race_indicator, 1)) }
        // Dancing Ember appears only when race 1's results have loaded into the new page.
        idleUntil { drawer.get { texts(visibleRace(it).requireView()) }.contains("Dancing Ember") }
        drawer.onActivity { snapshot(it, "program-results") }
        val results = drawer.get { texts(visibleRace(it).requireView()) }
        // The dollar signs are escaped because Kotlin would otherwise read them as string
        // templates.
        assertTrue(results.containsAll(listOf("RESULTS", "Official", "Dancing Ember", "\$9.80", "\$2 Exacta", "4-2", "\$42.60")))
    }

    @Test
    fun theRacePickerOpensOnlyOnATapOnTheProgramsHeader() {
        val drawer = openMapleDowns()
        drawer.onActivity { it.findViewById<View>(R.id.zalrolin_app_toolbar).performClick() }
        idle()
        // Looks the picker up again on every call, and the nullable cast turns a missing picker
        // into null.
        fun picker() = drawer.get { visibleRace(it).parentFragment!!.childFragmentManager.findFragmentByTag("race_picker_fragment") as DialogFragment? }
        // Opens and then closes the picker, so that returning later to the program can be checked
        // for a picker shown again without a tap.
        picker()!!.dismiss()
        idle()
        // a runner's stats, and back to the program
        drawer.onActivity {
            var v: View? = runnerRow(visibleRace(it), "Bright Meridian").findViewById(R.id.runner_name)
            // The name label may have no listener of its own, so the click goes to the nearest
            // ancestor that has one.
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
        }
        idleUntil { drawer.get { texts(it) }.any { t -> t.contains("Past Performances") } }
        drawer.onActivity { (it as FragmentActivity).onBackPressedDispatcher.onBackPressed() }
        idleUntil { drawer.get { texts(it) }.contains("Cobalt Crown") }
        // The extra idle lets a picker that returning would bring back be added before the check.
        idle()
        assertNull(picker())
    }

    @Test
    fun anotherProgramViewSortsByItsColumn() {
        val drawer = openMapleDowns()
        val before = drawer.get { runnerNames(visibleRace(it)) }
        drawer.onActivity { visibleRace(it).requireView().findViewById<CdiDropdownView>(R.id.program_view_dropdown).performClick() }
        idle()
        drawer.onActivity {
            // The dropdown's list is shown at activity level, under the tag that CdiDropdownView
            // defines.
            val sheet = (it as FragmentActivity).supportFragmentManager.findFragmentByTag(CdiDropdownView.CdiDropdownListFragment.fragmentTag)!!
            tapRow(sheet.requireView(), "SPEED")
        }
        idle()
        // A tap on the first column header sorts the runners by that column, here the speed view's
        // column.
        drawer.onActivity { visibleRace(it).requireView().findViewById<View>(R.id.runner_col_1_text).performClick() }
        idle()
        drawer.onActivity { snapshot(it, "program-speed") }
        // Avg Speed, fastest first: 100 for #1, 99 for #7, then 93 for #3.
        val after = drawer.get { runnerNames(visibleRace(it)) }
        // Before the sort, the runners are listed in program-number order.
        assertEquals(listOf("Bright Meridian", "Cobalt Crown", "Fennel Road"), before.take(3))
        assertEquals(listOf("Bright Meridian", "Juniper Sky", "Fennel Road"), after.take(3))
    }

    @Test
    fun theStarTakesAFavouriteTrackOffTheSignedInUsersList() {
        // The seed has Maple Downs among demo's favourites, so the star shows it as one and a tap removes it.
        val drawer = openMapleDowns { signIn(it) }
        // Uses the toolbar menu's favourite action, as the star does.
        drawer.onActivity { it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.performIdentifierAction(R.id.action_toggle_favorite, 0) }
        // The server stores a favourite as the track code and the race type joined by a bar, so
        // the test polls the server state until that key is gone.
        idleUntil { "MPD|Thoroughbred" !in server.state().users["demo"]!!.favorites }
    }
}
