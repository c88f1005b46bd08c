package com.zalrolin.android.features.races.program

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalrolin.android.R
import com.zalrolin.android.SplashScreenActivity
import com.zalrolin.android.components.CdiDropdown.CdiDropdownView
import com.zalrolin.android.features.races.program.race.RaceFragment
import com.zalrolin.server.WagerServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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

    private fun <A : Activity, T> ActivityScenario<A>.get(block: (A) -> T): T {
        var result: T? = null
        onActivity { result = block(it) }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun viewTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) viewTexts(view.getChildAt(i), out)
        return out
    }

    private fun <V : View> find(view: View, match: (View) -> Boolean): V? {
        @Suppress("UNCHECKED_CAST")
        if (match(view)) return view as V
        if (view is ViewGroup) for (i in 0 until view.childCount) find<V>(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The launcher to the drawer's today's races, then a tap on Maple Downs' current race. */
    private fun openMapleDowns(): ActivityScenario<Activity> {
        val splash = ActivityScenario.launch(SplashScreenActivity::class.java)
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        splash.close()
        val drawer = ActivityScenario.launch<Activity>(next!!)
        idleUntil { drawer.get { texts(it) }.contains("Maple Downs") }
        drawer.onActivity {
            val name = find<TextView>(it.window.decorView) { v -> v is TextView && v.text == "Maple Downs" }!!
            var row: View = name
            while (row.id != R.id.todays_races_track_container) row = row.parent as View
            row.performClick()
        }
        idleUntil { drawer.get { texts(it) }.contains("Cobalt Crown") }
        return drawer
    }

    private fun visibleRace(activity: Activity): RaceFragment {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.zalrolin_main_content_host)!!
        val program = host.childFragmentManager.primaryNavigationFragment as ProgramFragment
        val page = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.program_race_view_pager).currentItem
        return program.childFragmentManager.fragments.filterIsInstance<RaceFragment>()
            .first { (it.arguments?.getInt("raceNumber") ?: -1) == page + 1 }
    }

    private fun runnerNames(race: Fragment): List<String> {
        val list = race.requireView().findViewById<RecyclerView>(R.id.runners_recycler)
        return (0 until list.childCount).mapNotNull { i ->
            list.getChildAt(i).findViewById<TextView>(R.id.runner_name)?.text?.toString()
        }
    }

    @Test
    fun aRaceFromTodaysRacesShowsItsRunners() {
        val drawer = openMapleDowns()
        drawer.onActivity { snapshot(it, "program-race2") }
        val shown = drawer.get { texts(it) }
        assertTrue(shown.contains("MAPLE DOWNS"))
        assertTrue(shown.contains(app.getString(R.string.race_details_race_indicator, 2)))
        val names = drawer.get { runnerNames(visibleRace(it)) }
        assertTrue(names.size >= 5)
        assertEquals(
            listOf("Bright Meridian", "Cobalt Crown", "Fennel Road", "Gilded Compass", "Hollow Oak", "Iron Lattice", "Juniper Sky", "Kestrel Run").take(names.size),
            names
        )
    }

    @Test
    fun theRacePickerSwitchesToAFinishedRaceWithItsResults() {
        val drawer = openMapleDowns()
        drawer.onActivity { it.findViewById<View>(R.id.zalrolin_app_toolbar).performClick() }
        idle()
        val picker = drawer.get { visibleRace(it).parentFragment!!.childFragmentManager.findFragmentByTag("race_picker_fragment") as DialogFragment }
        idleUntil { viewTexts(picker.requireView()).contains(app.getString(R.string.race_number, 1)) }
        val race1 = find<TextView>(picker.requireView()) { it is TextView && it.text == app.getString(R.string.race_number, 1) }!!
        var row: View = race1
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()
        idleUntil { drawer.get { texts(it) }.contains(app.getString(R.string.race_details_race_indicator, 1)) }
        idleUntil { drawer.get { viewTexts(visibleRace(it).requireView()) }.contains("Dancing Ember") }
        drawer.onActivity { snapshot(it, "program-results") }
        val results = drawer.get { viewTexts(visibleRace(it).requireView()) }
        println("Results: $results")
        assertTrue(results.containsAll(listOf("RESULTS", "Official", "Dancing Ember", "\$9.80", "\$2 Exacta", "4-2", "\$42.60")))
    }

    @Test
    fun anotherProgramViewSortsByItsColumn() {
        val drawer = openMapleDowns()
        val before = drawer.get { runnerNames(visibleRace(it)) }
        drawer.onActivity { visibleRace(it).requireView().findViewById<CdiDropdownView>(R.id.program_view_dropdown).performClick() }
        idle()
        drawer.onActivity {
            val sheet = (it as FragmentActivity).supportFragmentManager.findFragmentByTag(CdiDropdownView.CdiDropdownListFragment.fragmentTag)!!
            val speed = find<TextView>(sheet.requireView()) { v -> v is TextView && v.text == "SPEED" }!!
            var row: View = speed
            while ((row.parent as View) !is RecyclerView) row = row.parent as View
            row.performClick()
        }
        idle()
        drawer.onActivity { visibleRace(it).requireView().findViewById<View>(R.id.runner_col_1_text).performClick() }
        idle()
        drawer.onActivity { snapshot(it, "program-speed") }
        // Avg Speed, fastest first: 100 for #1, 99 for #7, then 93 for #3.
        val after = drawer.get { runnerNames(visibleRace(it)) }
        assertEquals(listOf("Bright Meridian", "Cobalt Crown", "Fennel Road"), before.take(3))
        assertEquals(listOf("Bright Meridian", "Juniper Sky", "Fennel Road"), after.take(3))
    }
}
