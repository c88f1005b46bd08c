/*
 * Shows one greyhound runner's stats: the breed line and kennel details, a starts table, and a
 * tabbed list that switches between past performances and comments. When the view is created, it
 * asks DalteriaViewModel for the race and runner named in the navigation arguments and shows a
 * loading spinner. It then waits for the first state that has either data or an error. showContent
 * fills the static fields and creates the two list adapters before it starts the three
 * GreyhoundStatsViewModel observers that feed them. Tabs are matched by their label text.
 */
package com.zalrolin.android.features.races.dalteria

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.common.ListItemDivider
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.getToolbarContainer
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.GreyhoundStatsBinding
import app.dalteria.RunnerStats
import app.racing.Race
import app.racing.Runner
import app.util.columnIndex
import app.util.doOnTabSelected
import app.util.getSelectedOrFirstTab
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

@AndroidEntryPoint
class GreyhoundStatsFragment : Hilt_GreyhoundStatsFragment<GreyhoundStatsBinding>() {
    override val screenName: String = "Greyhound Stats Screen"

    private val navArgs: GreyhoundStatsFragmentArgs by navArgs()

    private val dalteriaViewModel by viewModels<DalteriaViewModel>()
    private val viewModel by viewModels<GreyhoundStatsViewModel>()

    /**
     * Both adapters are created in setupPastPerformancesAndComments and cleared in onDestroyView,
     * so they are null outside that window. Every caller uses a safe call, so updates that arrive
     * while they are null are dropped.
     */
    private var pastPerformanceAdapter: GreyhoundPastPerformanceAdapter? = null
    private var commentsAdapter: GreyhoundCommentsAdapter? = null

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) : GreyhoundStatsBinding {
        return GreyhoundStatsBinding.inflate(inflater, container, false)
    }

    /**
     * The label picks the adapter: "Past Performances" shows past performances, and any other
     * label shows comments. It also sets the no-data wording, and the list or the empty view is
     * chosen again from the new adapter's count.
     */
    private fun onTabSelected(text: String) {
        setPPNoDataMessageType(text)
        views.ppRecyclerview.adapter = if (text == "Past Performances") pastPerformanceAdapter else commentsAdapter
        setPPDataVisibility(views.ppRecyclerview.adapter?.itemCount ?: 0)
    }

    /** Extracted to a function so that we can call it in more than one place */
    private fun setPPDataVisibility(itemCount: Int) {
        // The list and the empty view switch together. For example, 3 items show the list and hide
        // the empty view, and 0 items do the reverse.
        views.ppRecyclerview.visibility = if (itemCount > 0) View.VISIBLE else View.GONE
        views.noContent.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun setPPNoDataMessageType(messageType: String?) {
        // The tab label is put into both the title and the message, so the empty text names the
        // tab that has no data.
        views.noContent.mainMessage = getString(R.string.dalteria_pp_unavailable_msg, messageType)
        views.noContent.title = getString(R.string.dalteria_pp_unavailable_title, messageType)
    }

    private fun setupPastPerformancesAndComments() {
        //Set up the past performances and comments tabs
        views.ppTabs.doOnTabSelected { onTabSelected(it.text.toString()) }
        // Hidden by default.
        views.ppRecyclerview.visibility = View.GONE

        // Set up the past performances and comments adapters
        pastPerformanceAdapter = GreyhoundPastPerformanceAdapter()
        commentsAdapter = GreyhoundCommentsAdapter()

        views.ppRecyclerview.run {
            adapter = pastPerformanceAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListItemDivider())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupPrimaryStats(stats: RunnerStats) {
        // Both names present gives the combined short format. Only one present gives just that
        // name, and neither gives "--".
        views.genealogyBreedline.text = if (stats.sire.isNotBlank() && stats.damName.isNotBlank()) {
            getString(R.string.dalteria_breed_line_short, stats.sire, stats.damName)
        } else if (stats.sire.isNotBlank()) {
            stats.sire
        } else if (stats.damName.isNotBlank()) {
            stats.damName
        } else {
            "--"
        }
        views.genealogyDescription.text = stats.dateBorn
        views.genealogyTrainerName.text = stats.trainerName
        views.genealogyKennelName.text = stats.kennel
        views.bestTime.text = stats.bestTime
    }

    private fun setupStartsTableHeaders(race: Race) {
        val greyhounds = TrackType.Greyhound
        // Headers are set only for Greyhound tracks; for any other track type the table is left as
        // it is.
        if (race.trackType == greyhounds) {
            views.horseStartsTableView.setHeaders(
                mapOf(
                    "win" to 1.columnIndex(),
                    "place" to 2.columnIndex(),
                    "show" to 3.columnIndex(),
                    "earnings" to 4.columnIndex()))
        }
    }

    private fun setupStatsObservers(race: Race, runner: Runner) {
        // All three lookups use the same key of horse id, track, race and program number. An empty
        // starts list hides the table, but the data is still passed to it.
        viewModel.getStarts(runner.horseId, race.track, race.race, runner.programNumber).observe(viewLifecycleOwner) {
            views.horseStartsTableView.run {
                visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                addStartsData(it)
            }
        }

        viewModel.getPastPerformanceRaces(runner.horseId, race.track, race.race, runner.programNumber).observe(viewLifecycleOwner) {
            // The selected tab is read on each emission. Visibility is only recomputed when this
            // list is the one on screen. Otherwise the data waits in its adapter until
            // onTabSelected counts it on a tab switch.
            val selectedTab = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()
            pastPerformanceAdapter?.setPastPerformances(it)
            if (selectedTab == "Past Performances") {
                setPPDataVisibility(views.ppRecyclerview.adapter?.itemCount ?: 0)
            }
        }

        viewModel.getComments(runner.horseId, race.track, race.race, runner.programNumber).observe(viewLifecycleOwner) {
            val selectedTab = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()
            commentsAdapter?.setComments(it)
            if (selectedTab == "Comments") {
                setPPDataVisibility(views.ppRecyclerview.adapter?.itemCount ?: 0)
            }
        }
    }

    private fun showContent(race: Race, runner: Runner, horseStats: RunnerStats) {
        views.horseStatsGenealogy.findViewById<TextView>(R.id.horse_stats_runner_name).text = runner.name
        // Falls back to "These items" when no tab can be found.
        setPPNoDataMessageType(views.ppTabs.getSelectedOrFirstTab()?.text?.toString() ?: "These items")

        setupPrimaryStats(horseStats)
        setupStartsTableHeaders(race)
        // This must come before the observers. If it did not, early emissions would reach null
        // adapters and be lost.
        setupPastPerformancesAndComments()
        // Setup page observers
        setupStatsObservers(race, runner)
    }

    private fun showError() {
        views.primaryStatsViews.visibility = View.GONE
        views.ppTabs.visibility = View.GONE
        views.ppRecyclerview.visibility = View.GONE
        views.noContent.run {
            title = getString(R.string.dalteria_error_title, "")
            mainMessage = getString(R.string.dalteria_error_text, "runner")
            visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The adapters are released here so they do not outlive the view they were attached to.
        pastPerformanceAdapter = null
        commentsAdapter = null
        super.onDestroyView()
        // The spinner is also hidden here, which covers a view destroyed before any data or error
        // arrived.
        activity?.let{ activity -> activity.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.getToolbarContainer()?.setTitle(navArgs.horseName)
        activity?.let{ activity -> activity.getLoadingSpinnerProvider()?.showLoadingSpinner(id)}
        dalteriaViewModel.run {
            setRaceAndRunner(navArgs.raceKey, navArgs.postPosition)
            // Because of take(1), only the first state with data or an error is handled. Later
            // changes to the state do not redraw this screen.
            dalteriaState.filter { it.hasData || it.loadingError }.take(1).asLiveData().observe(viewLifecycleOwner) {
                if (it.hasData || it.loadingError) {
                    activity?.let { activity -> activity.getLoadingSpinnerProvider()?.hideLoadingSpinner(this@GreyhoundStatsFragment.id)}
                }
                // When a state has both flags set, the error screen wins over the content.
                if (it.loadingError) {
                    showError()
                } else if (it.hasData) {
                    // This relies on any state with hasData also holding race, runner and
                    // horseStats; if one of them is null, this line throws.
                    showContent(it.race!!, it.runner!!, it.horseStats!!)
                }
            }
        }
    }

    companion object
}
