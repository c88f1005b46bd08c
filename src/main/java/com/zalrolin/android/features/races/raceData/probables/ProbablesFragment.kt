/*
 * Shows a race's probables: a header with pool total and base bet, pool tabs, and a grid whose
 * cells, column headers and row headers scroll in step. onViewCreated wires the tab listener,
 * builds the three lists, hands the navigation arguments to ProbablesViewModel and observes its
 * uiState. Each ProbablesState toggles the spinner, content and error views, reconciles tabs and
 * header, and refills the grid only when it has data. Tab selections go back to the view model.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RaceProbablesBinding
import app.util.getTabs
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.components.FixedGridLayoutManager
import com.zalrolin.android.components.syncedRecyclerView.SyncedRecyclerView
import com.zalrolin.android.features.common.ListItemDivider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProbablesFragment : Hilt_ProbablesFragment<RaceProbablesBinding>() {

    companion object {

        /**
         * Stores the arguments as a Bundle via toBundle, which navArgs reads back through
         * ProbablesFragmentArgs.fromBundle.
         */
        fun newInstance(args: ProbablesFragmentArgs): ProbablesFragment {
            return ProbablesFragment().apply {
                arguments = args.toBundle()
            }
        }
    }

    override val screenName = "Probables Screen"

    private val viewModel: ProbablesViewModel by viewModels()

    private val navArgs: ProbablesFragmentArgs by navArgs()

    override fun inflate(layoutInflater: LayoutInflater, viewGroup: ViewGroup?) =
        RaceProbablesBinding.inflate(layoutInflater, viewGroup, false)

    /**
     * The pool type becomes the tab's tag, which updateTabs uses to match tabs to state entries;
     * adding with isSelected true selects the tab and so fires the listener set in onViewCreated.
     */
    private fun addTab(text: String, tag: String, isSelected: Boolean) {
        val tab = views.raceDetailsProbablesTabs.newTab()
        tab.text = text
        tab.tag = tag
        views.raceDetailsProbablesTabs.addTab(tab, isSelected)
    }

    /**
     * Must run before the first state arrives, because updateProbablesGrid reaches the adapters
     * and layout manager only through safe casts and would otherwise skip every update.
     */
    private fun setupProbablesGrid() {
        views.mainContent.apply {
            adapter = ProbablesGridAdapter(emptyList())
            addItemDecoration(ListItemDivider())
            layoutManager = FixedGridLayoutManager()
        }

        views.columnHeaders.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = ColumnHeadersAdapter(navArgs.trackType)
        }

        views.rowHeaders.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = RowHeadersAdapter(navArgs.trackType)
        }

        // The horizontal column header strip is paired with the grid in modeSecondary and the
        // vertical row header list in modePrimary, each pair registered from both sides.
        views.mainContent.trySyncWith(
            views.columnHeaders,
            SyncedRecyclerView.modeSecondary
        )
        views.columnHeaders.trySyncWith(
            views.mainContent,
            SyncedRecyclerView.modeSecondary
        )

        views.mainContent.trySyncWith(
            views.rowHeaders,
            SyncedRecyclerView.modePrimary
        )
        views.rowHeaders.trySyncWith(
            views.mainContent,
            SyncedRecyclerView.modePrimary
        )
    }

    private fun updateHeader(poolTotal: String, baseBet: String) {
        with(views.probablesHeader) {
            raceDataHeaderTitle.text = getString(R.string.probables_total, poolTotal)
            raceDataHeaderSubtitle.text = getString(R.string.probables_base_bet, baseBet)
        }
    }

    /**
     * The grid is one flat list of strings, and the span count follows the column header count, so
     * 4 column headers give a span count of 4; it is assigned only when it differs.
     */
    private fun updateProbablesGrid(state: ProbablesState) {
        val horizontalSize = state.columnHeaders.size

        views.mainContent.run {
            (layoutManager as? FixedGridLayoutManager)?.apply {
                if (spanCount != horizontalSize) {
                    spanCount = horizontalSize
                }
            }

            (adapter as? ProbablesGridAdapter)?.submitList(state.gridData)
        }

        (views.columnHeaders.adapter as? ColumnHeadersAdapter)?.submitList(
            state.columnHeaders
        )

        (views.rowHeaders.adapter as? RowHeadersAdapter)?.submitList(
            state.rowHeaders
        )
    }

    /**
     * Only ever selects: TabLayout deselects the previous tab itself, and select() fires
     * onTabSelected, which reports back to the view model.
     */
    private fun updateTab(tab: TabLayout.Tab, shouldBeSelected: Boolean) {
        if (shouldBeSelected && !tab.isSelected) {
            tab.select()
        }
    }

    /**
     * Reconciles tabs by tag instead of rebuilding them: unknown pool types are appended, known
     * ones only get their selection updated, and tabs whose pool type is absent from a non-empty
     * list stay in place.
     */
    private fun updateTabs(state: ProbablesState) {
        views.raceDetailsProbablesTabs.isVisible = state.showTabs

        // A null or empty list clears every tab, even while showTabs keeps the bar visible.
        if (state.tabs.isNullOrEmpty()) {
            views.raceDetailsProbablesTabs.removeAllTabs()
            return
        }

        val tabs = with(views.raceDetailsProbablesTabs) {
            getTabs()
        }

        state.tabs.forEach { (poolType, name) ->
            val existingTab = tabs.find { it.tag == poolType }

            if (existingTab == null) {
                addTab(name, poolType, state.currentPoolType == poolType)
            } else {
                updateTab(existingTab, state.currentPoolType == existingTab.tag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.raceDetailsProbablesTabs.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.onTabSelected(tab.tag?.toString())
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
        }

        setupProbablesGrid()

        viewModel.onInit(
            navArgs.briscode,
            navArgs.trackType,
            navArgs.race,
            viewLifecycleOwner
        )

        // Observing with viewLifecycleOwner delivers states only while the view is started and
        // drops the observer when the view is destroyed.
        viewModel.uiState
            .asLiveData()
            .observe(viewLifecycleOwner) { state ->
                views.loadingSpinner.isVisible = state.loading
                views.probablesContentGroup.isVisible = state.hasData
                views.probablesError.isVisible = state.hasError
                updateTabs(state)

                updateHeader(state.poolTotal, state.baseBet)

                // Without data the grid keeps its previous contents, only hidden through
                // probablesContentGroup.
                if (state.hasData) {
                    updateProbablesGrid(state)
                }
            }
    }
}
