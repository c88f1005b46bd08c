/*
 * Shared steps that drive the race program through its views and read what it shows, used by the
 * program and wagering tests. A test gets a scenario from openMapleDowns, which starts the drawer,
 * waits for today's races, opens Maple Downs and returns once race 2's runners are drawn.
 * visibleRace then finds the race page that the pager currently shows. runnerNames and runnerRow
 * read that page's runner list. find and tapRow walk the view tree directly instead of using view
 * matchers.
 */
package com.zalrolin.android.features.races.program

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalrolin.android.R
import com.zalrolin.android.features.races.program.race.RaceFragment
import testsupport.get
import testsupport.idleUntil
import testsupport.texts
import testsupport.startDrawer

/** Steps to the race program and what it shows, shared by the program and wagering tests. */
val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * Searches depth-first, parent before children and children in index order, so the first match in
 * that order wins; the cast is unchecked, so a wrong V fails only where the caller uses the
 * result.
 */
fun <V : View> find(view: View, match: (View) -> Boolean): V? {
    @Suppress("UNCHECKED_CAST")
    if (match(view)) return view as V
    if (view is ViewGroup) for (i in 0 until view.childCount) find<V>(view.getChildAt(i), match)?.let { return it }
    return null
}

/** Taps the list row that holds the text [text] under [root]. */
fun tapRow(root: View, text: String) {
    // The double bang throws a NullPointerException when no TextView under root has exactly this
    // text.
    var row: View = find<TextView>(root) { it is TextView && it.text == text }!!
    // Climbs to the item view that the RecyclerView holds, because that view carries the row's
    // click handling; if no RecyclerView is above it, the cast of the window's non-View parent
    // throws.
    while ((row.parent as View) !is RecyclerView) row = row.parent as View
    row.performClick()
}

/** The launcher to the drawer's today's races ([first] there), then a tap on Maple Downs: its current race, race 2. */
fun openMapleDowns(first: (ActivityScenario<Activity>) -> Unit = {}): ActivityScenario<Activity> {
    val drawer = startDrawer()
    idleUntil { drawer.get { texts(it) }.contains("Maple Downs") }
    // Runs after the track list is loaded but before the program opens, so a hook such as a
    // sign-in is already in effect when the program loads.
    first(drawer)
    drawer.onActivity {
        var row: View = find<TextView>(it.window.decorView) { v -> v is TextView && v.text == "Maple Downs" }!!
        // The tap goes to the whole track container, not to the label, so the climb stops at that
        // container's id.
        while (row.id != R.id.todays_races_track_container) row = row.parent as View
        row.performClick()
    }
    // Cobalt Crown is a runner in race 2, so its text shows that the program has loaded that
    // race's runners.
    idleUntil { drawer.get { texts(it) }.contains("Cobalt Crown") }
    return drawer
}

/** The race page the program's pager shows. */
fun visibleRace(activity: Activity): RaceFragment {
    val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.zalrolin_main_content_host)!!
    // The program is the navigation host's primary fragment, and the race pages are children of
    // the program.
    val program = host.childFragmentManager.primaryNavigationFragment as ProgramFragment
    // currentItem counts from 0 and race numbers count from 1, so page 1 is the race whose
    // raceNumber argument is 2.
    val page = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.program_race_view_pager).currentItem
    // The pager can keep neighbouring pages alive, so the page is picked by its argument; a page
    // without the argument counts as -1 and never matches.
    return program.childFragmentManager.fragments.filterIsInstance<RaceFragment>()
        .first { (it.arguments?.getInt("raceNumber") ?: -1) == page + 1 }
}

/** The runner names in the race's list, top to bottom, as far as they are laid out. */
fun runnerNames(race: Fragment): List<String> {
    val list = race.requireView().findViewById<RecyclerView>(R.id.runners_recycler)
    // Reads only the rows that are laid out, so a long field can give fewer names than it has
    // runners; children without a runner_name view are skipped.
    return (0 until list.childCount).mapNotNull { i ->
        list.getChildAt(i).findViewById<TextView>(R.id.runner_name)?.text?.toString()
    }
}

/** The runner row of [name] in the race's list. */
fun runnerRow(race: Fragment, name: String): View {
    val list = race.requireView().findViewById<RecyclerView>(R.id.runners_recycler)
    // Throws NoSuchElementException when the named runner's row is not laid out.
    return (0 until list.childCount).map(list::getChildAt)
        .first { it.findViewById<TextView>(R.id.runner_name)?.text == name }
}
