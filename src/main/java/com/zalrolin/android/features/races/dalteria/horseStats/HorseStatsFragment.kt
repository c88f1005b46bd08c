package com.zalrolin.android.features.races.dalteria.horseStats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.racing.Race
import app.racing.Runner
import app.util.doOnTabSelected
import app.util.getSelectedOrFirstTab
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import app.dalteria.PastPerformanceRace
import app.dalteria.RunnerStats
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.dalteria.DalteriaViewModel
import com.zalrolin.android.features.video.VideoDialogFragment
import androidx.navigation.navGraphViewModels
import app.ui.binding.HorseStatsBinding
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

/**
 * Shows one runner's pedigree, connections, starts, past performances and workouts. Its data comes
 * from the shared Dalteria state plus per-runner queries on its own view model.
 */
class HorseStatsFragment : Hilt_HorseStatsFragment<HorseStatsBinding>() {
    /**
     * Both adapters stay null on Harness tracks because setupPastPerformanceAndWorkouts never runs
     * there. In that case the tab listener assigns a null adapter to the list.
     */
    private var pastPerformanceAdapter: PastPerformanceAdapter? = null
    private var workoutsAdapter: WorkoutsAdapter? = null
    override val screenName: String = "Runner Stats Screen"
    /**
     * Registered as a field so registration happens while the fragment is being created. Login is
     * launched through it only to send the user to sign in, and the returned result is ignored.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Do nothing with the result
        }
    /**
     * Scoped to the races_graph navigation graph, so this state is shared with the other
     * destinations in that graph. The view model declared below belongs to this fragment alone.
     */
    private val dalteriaViewModel: DalteriaViewModel by navGraphViewModels(R.id.races_graph) { defaultViewModelProviderFactory }
    private val viewModel: HorseStatsViewModel by viewModels()

    companion object {
        fun newInstance(): HorseStatsFragment =
            HorseStatsFragment()
    }

    override fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): HorseStatsBinding = HorseStatsBinding.inflate(inflater, parent, false)

    override fun onDestroyView() {
        // Drops the adapters with the view so the fragment does not keep lists built for a
        // destroyed view; a new view builds fresh ones.
        workoutsAdapter = null
        pastPerformanceAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first state that has data is handled, because take(1) ends the stream after it.
        // Later changes to the shared state do not redraw this screen. The observer is bound to
        // the view lifecycle.
        dalteriaViewModel.dalteriaState
            .filter { it.hasData }
            .take(1)
            .asLiveData()
            .observe(viewLifecycleOwner) { dalteriaState ->
                val runner = dalteriaState.runner!!
                val race = dalteriaState.race!!

                views.genealogy.findViewById<TextView>(R.id.horse_stats_runner_name).text = runner.name

                // When horseStats is null, the pedigree text is not filled and the tab listener is
                // never installed.
                dalteriaState.horseStats?.let {
                    showContent(race, runner, it)
                }

                // Starts are looked up by horse id, track, race number and program number. An
                // empty list hides the table instead of showing an empty one.
                viewModel
                    .getStarts(runner.horseId, race.track, race.race, runner.programNumber)
                    .observe(viewLifecycleOwner) { starts ->
                        if (starts.isEmpty()) {
                            views.horseStartsTableView.visibility = View.GONE
                        } else {
                            views.horseStartsTableView.addStartsData(starts)
                            views.horseStartsTableView.visibility = View.VISIBLE
                        }
                    }

                views.ppContainer.visibility =
                    if (race.trackType == TrackType.Harness) View.GONE else View.VISIBLE

                // Harness races skip the past-performance and workout queries entirely, matching
                // the hidden container above.
                if (race.trackType != TrackType.Harness) {
                    setupPastPerformanceAndWorkouts(race, runner)
                }

                // getContentIfNotHandled returns each URL once, so a re-delivered event does not
                // open a second video dialog.
                viewModel.replayVideoUrl.observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let { videoUrlData ->
                        VideoDialogFragment.newInstance(videoUrlData)
                            .show(childFragmentManager, "Replay Video")
                    }
                }
            }
    }

    /**
     * Checks run in order: a blank bris code, a blank date or a race number below 1 shows the
     * error before login is considered. This means a signed-out user is not sent to log in for a
     * replay that cannot be requested. The runner name may be null, and the URL arrives later
     * through replayVideoUrl.
     */
    private fun onReplayClicked(performance: PastPerformanceRace) {
        val runnerName = dalteriaViewModel.dalteriaState.value.runner?.name

        when {
            performance.ppBrisCode.isBlank() -> showReplayError()
            performance.ppRaceDate.isBlank() -> showReplayError()
            performance.raceNumber < 1 -> showReplayError()
            !viewModel.isLoggedIn() -> activityResultLauncher.launch(
                LoginActivity.newIntent(requireContext())
            )
            else -> viewModel.getReplayUrl(performance, runnerName)
        }
    }

    private fun showReplayError() {
        val snackbar = Snackbar.make(views.root, R.string.replay_not_available, Snackbar.LENGTH_SHORT)
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
        snackbar.show()
    }

    /**
     * The empty-state text uses the current tab's label, or "These items" when there is no tab.
     * Switching tabs swaps the adapter by exact tab text: only "Past Performances" selects that
     * adapter, and any other label shows workouts.
     */
    private fun showContent(race: Race, runner: Runner, horseStats: RunnerStats) {
        val tabName = views.ppTabs.getSelectedOrFirstTab()?.text?.toString() ?: "These items"
        setPPNoDataMessageType(tabName)
        updatePrimaryStats(race, runner, horseStats)

        views.ppTabs.doOnTabSelected { tab ->
            val tabText = tab.text.toString()
            setPPNoDataMessageType(tabText)
            views.ppRecyclerview.adapter =
                when (tabText) {
                    "Past Performances" -> pastPerformanceAdapter
                    else -> workoutsAdapter
                }
            // For example, choosing "Workouts" while it has 0 items hides the list and shows the
            // empty message.
            setPPDataVisibility(views.ppRecyclerview.adapter?.itemCount ?: 0)
        }
    }

    private fun setPPDataVisibility(itemCount: Int) {
        // Exactly one of the list and the empty message is visible for any count.
        views.ppRecyclerview.visibility = if (itemCount > 0) View.VISIBLE else View.GONE
        views.ppTabNoContent.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun setPPNoDataMessageType(tabName: String) {
        views.ppErrorNoContent.mainMessage = getString(R.string.dalteria_pp_unavailable_msg, tabName)
        views.ppErrorNoContent.title = getString(R.string.dalteria_pp_unavailable_title, tabName)
    }

    private fun updatePrimaryStats(race: Race, runner: Runner, horseStats: RunnerStats) {
        // With no dsName the shorter two-argument breed line is used. Otherwise the three-argument
        // version adds dsName after sire and dam.
        views.breedline.text =
            if (horseStats.dsName == null) {
                getString(
                    R.string.dalteria_breed_line_short,
                    horseStats.sire, horseStats.damName
                )
            } else {
                getString(
                    R.string.dalteria_sire_breed_line,
                    horseStats.sire, horseStats.damName, horseStats.dsName
                )
            }

        // The kennel is appended only when present; otherwise the four-argument description is
        // used.
        views.genealogyDescription.text =
            if (horseStats.kennel == null) {
                getString(
                    R.string.dalteria_genealogy_description_short,
                    horseStats.color, horseStats.sex, horseStats.age, horseStats.breederName
                )
            } else {
                getString(
                    R.string.dalteria_genealogy_description,
                    horseStats.color,
                    horseStats.sex,
                    horseStats.age,
                    horseStats.breederName,
                    horseStats.kennel
                )
            }

        // Harness races label the rider as driver, and every other track type uses jockey.
        val nameLabel = when (race.trackType) {
            TrackType.Harness -> getString(R.string.horse_stats_label_driver)
            else -> getString(R.string.horse_stats_label_jockey)
        }

        views.jockeyLabel.text = nameLabel

        views.jockeyName.text = runner.jockey.fullName
        views.trainerName.text = horseStats.trainerName
        views.ownerName.text = horseStats.ownerName
    }

    private fun setupPastPerformanceAndWorkouts(
        race: Race,
        runner: Runner
    ) {
        // The list starts hidden; the data observers below decide when it becomes visible.
        views.ppRecyclerview.visibility = View.GONE
        // Replay taps on a past-performance row are routed to onReplayClicked.
        pastPerformanceAdapter = PastPerformanceAdapter(::onReplayClicked)
        workoutsAdapter = WorkoutsAdapter()

        with(views.ppRecyclerview) {
            adapter = pastPerformanceAdapter
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(com.zalrolin.android.features.common.ListItemDivider())
        }

        viewModel
            .getWorkouts(
                raceId = runner.horseId,
                brisCode = race.track,
                raceNumber = race.race,
                programNumber = runner.programNumber
            )
            .observe(viewLifecycleOwner) { workouts ->
                val tabText = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()
                // The null-checked call skips the update when the adapter has already been
                // cleared.
                with(workoutsAdapter) {
                    this?.setWorkouts(workouts)

                    if (tabText == "Workouts") {
                        setPPDataVisibility(views.ppRecyclerview.adapter?.itemCount ?: 0)
                    }
                }
            }

        viewModel
            .getPastPerformanceRaces(
                raceId = runner.horseId,
                brisCode = race.track,
                raceNumber = race.race,
                programNumber = runner.programNumber
            )
            .observe(viewLifecycleOwner) { pastPerformanceRaces ->
                val tabText = views.ppTabs.getSelectedOrFirstTab()?.text?.toString()
                // Same pattern as workouts: the data is always stored, and visibility changes only
                // while "Past Performances" is the selected tab.
                with(pastPerformanceAdapter) {
                    this?.setPastPerformances(pastPerformanceRaces)
                    if (tabText == "Past Performances") {
                        setPPDataVisibility(views.ppRecyclerview.adapter?.itemCount ?: 0)
                    }
                }
            }
    }
}
