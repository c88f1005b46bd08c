/*
 * Shows stats for the trainer, jockey or driver of one runner, chosen by the dalteriaType nav
 * argument. When the shared dalteria state first has data, onViewCreated fills the header, builds
 * the tabs, shows the loading spinner and starts two view-model requests. The person-stats result
 * hides the spinner and either shows an error or calls showStats, which selects a tab through
 * onStatsTabSelected. The combo-stats observer puts each emitted list into the adapter, or shows
 * an error when that list is empty.
 */
package com.zalrolin.android.features.races.dalteria.jockeyStats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.races.dalteria.DalteriaViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.EntryDetail
import app.util.doOnTabSelected
import app.util.empty
import app.util.getSelectedOrFirstTab
import app.dalteria.DalteriaStats
import app.dalteria.StatsType
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import app.racing.Race

@AndroidEntryPoint
class JockeyTrainerFragment : Hilt_JockeyTrainerFragment<EntryDetail>() {

    /**
     * Scoped to the races nav graph, so this screen reads the same dalteria state as the other
     * screens in that graph. The view model below belongs to this fragment alone.
     */
    private val dalteriaViewModel: DalteriaViewModel by navGraphViewModels(R.id.races_graph) { defaultViewModelProviderFactory }
    private val viewModel: JockeyTrainerViewModel by viewModels()
    /**
     * The dalteriaType in these args picks the header name, the combo tab label, the tracked
     * screen name and the type sent with both requests.
     */
    private val navArgs by navArgs<JockeyTrainerFragmentArgs>()

    companion object {
        // Builds the same argument bundle that navigation would build, so navArgs reads it the
        // same way on either path.
        fun newInstance(dalteriaType: DalteriaType): JockeyTrainerFragment {
            return JockeyTrainerFragment().apply {
                arguments = JockeyTrainerFragmentArgs(dalteriaType).toBundle()
            }
        }
    }

    private fun getComboDisplayName(race: Race) : String {
        // Picks the combo partner. A JOCKEY or DRIVER screen pairs with TRAINER. Any other type,
        // such as TRAINER, pairs with DRIVER on a Harness track and with JOCKEY on any other
        // track.
        val comboType = when(navArgs.dalteriaType) {
            DalteriaType.JOCKEY, DalteriaType.DRIVER -> DalteriaType.TRAINER
            else -> if(race.trackType == TrackType.Harness) DalteriaType.DRIVER else DalteriaType.JOCKEY
        }
        // The tab label is the partner's displayName and the COMBO label joined by one space.
        return "${comboType.displayName} ${StatsType.COMBO.label}"
    }

    private fun onStatsTabSelected(type: StatsType) {
        viewModel.onTabSelected(type)
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): EntryDetail {
        return EntryDetail.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The spinner is keyed by this fragment's id, so tearing down the view hides a spinner
        // that is still showing for this screen.
        activity?.let {
            it.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
        }
    }

    override fun onResume() {
        super.onResume()

        // The screen is tracked on every resume, not once per view, under a name built from the
        // type's displayName.
        eventManager.trackScreen("${navArgs.dalteriaType.displayName} Stats Screen", JockeyTrainerFragment::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first state that has data gets through, so the adapter, tabs and requests are
        // set up once per view. Later changes to the shared state do not reach this screen.
        dalteriaViewModel.dalteriaState
            .filter { it.hasData }
            .take(1)
            .asLiveData()
            .observe(viewLifecycleOwner) { data ->
                val runner = data.runner!!
                val race = data.race!!

                // Any other dalteria type leaves the header empty.
                val headerText = when(navArgs.dalteriaType) {
                    DalteriaType.TRAINER -> runner.trainer.fullName
                    DalteriaType.JOCKEY, DalteriaType.DRIVER -> runner.jockey.fullName
                    else -> String.empty
                }
                views.statsName.text = headerText

                views.statsList.run {
                    adapter = DalteriaStatsListAdapter()
                    // With no item animator, list changes on a tab switch are applied without
                    // animation.
                    itemAnimator = null
                }

                setupTabs(race)

                // The spinner is shown before either request starts. Only the person-stats
                // observer hides it.
                activity?.let {
                    it.getLoadingSpinnerProvider()?.showLoadingSpinner(id)
                }

                // Get this runner's stats to display
                viewModel.getPersonStats(
                    runnerId = runner.horseId,
                    jockeyId = runner.jockey.id,
                    trainerId = runner.trainer.id,
                    jockeyDriverName = runner.jockey.fullName,
                    raceNumber = race.race,
                    brisCode = race.track,
                    programNumber = runner.programNumber,
                    raceDate = race.raceDate,
                    trackType = race.trackType,
                    dalteriaType = navArgs.dalteriaType
                ).observe(viewLifecycleOwner) { data: DalteriaStats? ->
                    activity?.let {
                        // The spinner is hidden on every emission, whether or not data came back.
                        it.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
                    }
                    // A null result goes through showNoDataError, which also hides the year and
                    // the tabs.
                    if(data == null) {
                        showNoDataError()
                    } else {
                        showStats(data)
                    }
                }

                // Get the jockey/trainer combo to show with the horse
                viewModel.getJockeyTrainerStats(
                    jockeyId = runner.jockey.id, trainerId = runner.trainer.id,
                    jockeyDriverName = runner.jockey.fullName, raceNumber = race.race, brisCode = race.track,
                    programNumber = runner.programNumber, dalteriaType = navArgs.dalteriaType,
                    trackType = race.trackType
                ).observe(viewLifecycleOwner) { frequencies ->

                    val statsList = views.statsList
                    val adapter = statsList.adapter
                    // Lists are only submitted while the adapter set above is still in place. Any
                    // other adapter is skipped.
                    if(adapter is DalteriaStatsListAdapter) {
                        // Scrolling runs only after the new list is committed, so a tab switch
                        // always starts at the first row. The list is held here, as the commit
                        // can come after the view is gone.
                        adapter.submitList(frequencies) {
                            statsList.scrollToPosition(0)
                        }
                    }
                    // An empty list shows the error view but leaves the tabs visible, so the user
                    // can pick another stats type.
                    if(frequencies.isEmpty()) {
                        showNoStatsTypeError()
                    } else {
                        views.statsList.isGone = false
                        views.noContentView.isGone = true
                    }
                }
            }
    }

    private fun setupTabs(race: Race) {
        // One tab is added per StatsType value, in declaration order. This gives KEY and the
        // others the same order as the enum.
        StatsType.values().forEach { type ->
            val label = when (type) {
                StatsType.COMBO -> getComboDisplayName(race)
                else -> type.label
            }

            views.statsTabs.newTab().apply {
                text = label
                tag = type
            }.also {
                views.statsTabs.addTab(it)
            }
        }

        doOnTabSelected(views.statsTabs) {
            // Every tab was given a StatsType tag in the loop above, so this cast holds.
            val type = it.tag as StatsType
            onStatsTabSelected(type)
        }
    }

    private fun showErrorView(title: String, message: String) {
        views.statsList.isGone = true
        views.noContentView.run {
            isVisible = true
            this.title = title
            mainMessage = message
        }
    }

    private fun showNoDataError() {
        // Unlike showNoStatsTypeError, this also hides the year and the tabs, because nothing at
        // all loaded for the runner.
        views.statsYear.isGone = true
        views.statsTabs.isGone = true

        showNoStatsTypeError()
    }

    private fun showNoStatsTypeError() {
        // The title is formatted with an empty argument, and the message with the word "runner".
        val errorTitle = getString(R.string.dalteria_error_title, String.empty)
        val errorMessage = getString(R.string.dalteria_error_text, "runner")

        showErrorView(errorTitle, errorMessage)
    }

    private fun showStats(stats: DalteriaStats) {
        views.statsYear.run {
            text = stats.statsDuration
            // The year label only shows when statsDuration has non-blank text.
            isVisible = stats.statsDuration.isNotBlank()
        }

        views.statsTabs.isVisible = true
        views.statsList.isVisible = true

        // Re-selecting the current tab, or the first one, triggers the load for it. If there is no
        // tab or no StatsType tag, this falls back to KEY.
        val firstTab = getSelectedOrFirstTab(views.statsTabs)
        val statsType = firstTab?.tag as? StatsType ?: StatsType.KEY
        onStatsTabSelected(statsType)
    }
}
