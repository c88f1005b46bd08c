/*
 * Shows sire or dam statistics for the runner picked in the shared DalteriaViewModel, which is
 * scoped to the races navigation graph. When the first state with data arrives, the horse id and
 * race fields go to this fragment's own view model, which returns LiveData for genealogy details,
 * starts and summary rows. The offspring stats list is set up at the same time. Null details
 * switch the screen to a no-content message, and the offspring error views check that message's
 * visibility, so the result depends on which answer arrives first.
 */
package com.zalrolin.android.features.races.dalteria.damSireStats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.features.races.dalteria.DalteriaViewModel
import com.zalrolin.android.features.races.dalteria.jockeyStats.DalteriaStatsListAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DamSireStatsBinding
import app.dalteria.HandicapStats2
import app.dalteria.HorseInfo
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import app.util.empty

@AndroidEntryPoint
class DamSireStatsFragment: Hilt_DamSireStatsFragment<DamSireStatsBinding>() {
    companion object {
        /**
         * The type is packed into the arguments bundle through the generated args class, and the
         * navArgs delegate reads it back.
         */
        fun newInstance(dalteriaType: DalteriaType) = DamSireStatsFragment().apply {
            arguments = DamSireStatsFragmentArgs(dalteriaType).toBundle()
        }
    }

    private val viewModel: DamSireStatsViewModel by viewModels()
    /**
     * Scoped to the races_graph back-stack entry, so every fragment in that graph that uses this
     * scope shares the same instance and its state.
     */
    private val dalteriaViewModel: DalteriaViewModel by navGraphViewModels(R.id.races_graph) { defaultViewModelProviderFactory }
    private val navArgs: DamSireStatsFragmentArgs by navArgs()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): DamSireStatsBinding {
        return DamSireStatsBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // For example, a type whose displayName is "Sire" is tracked as "Sire Stats Screen".
        eventManager.trackScreen("${navArgs.dalteriaType.displayName} Stats Screen", DamSireStatsFragment::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The filter drops states without data, and take(1) handles only the first one. Later
        // state changes therefore do not fire the three requests again. A recreated view gets a
        // fresh LiveData and collects again.
        dalteriaViewModel.dalteriaState.filter { it.hasData }.take(1).asLiveData().observe(viewLifecycleOwner, {
            // A state with hasData is expected to carry a runner and a race. Either !! throws if
            // one is null.
            val runner = it.runner!!
            val race = it.race!!
            val horseStats = it.horseStats
            // Sire or dam id of the runner, -1 when not known
            val id: Long = when (navArgs.dalteriaType) {
                DalteriaType.SIRE -> horseStats?.sireId ?: -1
                DalteriaType.DAM -> horseStats?.damId ?: -1
                else -> -1L
            }
            // The same id and race keys feed all three requests. A null result means there is
            // nothing to show, so the sections are swapped for the no-content view.
            viewModel.getSireDamDetails(id, race.track, race.race, runner.programNumber, race.raceDate, navArgs.dalteriaType)
                .observe(viewLifecycleOwner, { details ->
                    details?.let {
                        showContent(details)
                    } ?: setDSNoDataMessage()
                })
            viewModel.getStarts(id, race.track, race.race, runner.programNumber, dalteriaType = navArgs.dalteriaType)
                .observe(viewLifecycleOwner, { startItems ->
                    views.horseStartsTableView.addStartsData(startItems)
                })
            viewModel.getSummaryItems(id, dalteriaType = navArgs.dalteriaType)
                .observe(viewLifecycleOwner, { itemSummaries ->
                    views.offspringSummaryTableView.addSummaryData(itemSummaries)
                })
            // Runs only once a state with data has arrived, so the offspring list is observed
            // after the three requests are made.
            setupOffspringStats()
        })
    }

    /**
     * Hides every stats section, including the offspring header, and fills in the no-content view.
     * The message takes "runner" as its format argument, and the title takes an empty argument.
     */
    private fun setDSNoDataMessage() {
        views.offspringStatsHeaderView.visibility = View.GONE
        views.damsireStatsGenealogy.visibility = View.GONE
        views.horseStartsTableView.visibility = View.GONE
        views.offspringSummaryTableView.visibility = View.GONE
        views.damSireNoContent.visibility = View.VISIBLE
        views.damSireNoContent.mainMessage = getString(R.string.dalteria_error_text, "runner")
        views.damSireNoContent.title = getString(R.string.dalteria_error_title, String.empty)
    }

    private fun setupOffspringStats() {
        views.offspringStatsContainer.visibility = View.VISIBLE
        val adapter = DalteriaStatsListAdapter()
        views.offspringStatsRecyclerview.run {
            this.adapter = adapter
            // Turns off change animations when new lists are submitted.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
        }
        // Both a null list and an empty list count as having no offspring stats.
        viewModel.offspringStats.observe(viewLifecycleOwner, { list ->
            if (list.isNullOrEmpty()) {
                showOffspringStatsError()
            } else {
                showOffspringStats(adapter, list)
            }
        })
    }

    /**
     * Leaves the offspring header alone, because the offspring list result decides whether it is
     * shown.
     */
    private fun showContent(horseInfo: HorseInfo) {
        views.damsireStatsGenealogy.visibility = View.VISIBLE
        views.horseStartsTableView.visibility = View.VISIBLE
        views.offspringSummaryTableView.visibility = View.VISIBLE
        updatePrimaryStats(horseInfo)
    }

    private fun showOffspringStats(adapter: DalteriaStatsListAdapter, list: List<HandicapStats2>) {
        adapter.submitList(list)
        views.offspringStatsErrorScrollview.visibility = View.GONE
        views.offspringStatsErrorView.visibility = View.GONE
        views.offspringStatsRecyclerview.visibility = View.VISIBLE
        views.offspringStatsHeaderView.visibility = View.VISIBLE
    }

    private fun showOffspringStatsError() {
        views.offspringStatsRecyclerview.visibility = View.GONE
        // Error views appear only if the no-content message is not showing at the moment the list
        // arrives. If the message is set later, it hides the header but leaves the error views
        // visible.
        if (views.damSireNoContent.visibility != View.VISIBLE) {
            views.offspringStatsErrorScrollview.visibility = View.VISIBLE
            views.offspringStatsErrorView.visibility = View.VISIBLE
            views.offspringStatsHeaderView.visibility = View.VISIBLE
        }
    }

    private fun updateDamStats(details: HorseInfo) {
        // The dam's breed line uses only sireName. The description takes the same five fields in
        // the same order as the sire version, but from a different string resource.
        views.genealogyBreedline.text = getString(R.string.dalteria_dam_breed_line, details.sireName)
        views.genealogyDescription.text = getString(R.string.dalteria_genealogy_description_dam,
            details.color, details.sexDescription, details.foaling, details.breeder, details.whereBred)

        // The performance row and the first-start row become visible only when their values are
        // non-null, and nothing here hides them again.
        details.racePerformance?.also {
            views.damsireStatsGenealogyPerformanceName.text = it
            views.damsireStatsGenealogyPerformanceLabel.visibility = View.VISIBLE
            views.damsireStatsGenealogyPerformanceName.visibility = View.VISIBLE
        }
        details.firstStart?.also {
            views.damsireStatsGenealogyFirstStartName.text = it
            views.damsireStatsGenealogyFirstStartLabel.visibility = View.VISIBLE
            views.damsireStatsGenealogyFirstStartName.visibility = View.VISIBLE
        }
    }

    private fun updatePrimaryStats(details: HorseInfo) {
        views.runnerName.text = details.horseName
        // Other dalteria types leave the breed line and description untouched.
        when (navArgs.dalteriaType) {
            DalteriaType.SIRE -> updateSireStats(details)
            DalteriaType.DAM -> updateDamStats(details)
            else -> { /* do nothing */ }
        }
    }

    private fun updateSireStats(details: HorseInfo) {
        // The sire breed line uses three names, in this order: sire, dam, dam's sire.
        views.genealogyBreedline.text = getString(
                R.string.dalteria_sire_breed_line,
                details.sireName,
                details.damName,
                details.damSireName)
        views.genealogyDescription.text = getString(
                R.string.dalteria_genealogy_description_sire,
                details.color,
                details.sexDescription,
                details.foaling,
                details.breeder,
                details.whereBred)
    }
}
