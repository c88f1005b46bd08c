/*
 * Shows the win, place and show pools for one race as a sortable list, with pool totals and
 * loading and error states. The race identity comes from the navigation arguments and is passed to
 * PoolsViewModel, whose uiState drives the whole screen. Header taps go back to the view model as
 * sort requests. Each new state updates the headers, the totals and the adapter, and the list
 * scrolls to the top when the sort changes.
 */
package com.zalrolin.android.features.races.raceData.pools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PoolsBinding
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.features.common.ListItemDivider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PoolsFragment(): Hilt_PoolsFragment<PoolsBinding>() {

    override val screenName: String = "Pools Screen"

    private val viewModel: PoolsViewModel by viewModels()

    /**
     * Parsed lazily from the fragment's arguments, which newInstance fills through toBundle, so
     * the same keys are read back.
     */
    private val navArgs by navArgs<PoolsFragmentArgs>()

    companion object {
        fun newInstance(args: PoolsFragmentArgs) = PoolsFragment().also { fragment ->
            fragment.arguments = args.toBundle()
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): PoolsBinding {
        return PoolsBinding.inflate(inflater, container, false)
    }

    /**
     * Each column has a header view and a caret view, and both send the same field to
     * onColumnClick, so a tap on either one requests the same sort.
     */
    private fun initHeaders() {
        with (views) {
            runnerNumberSort.setOnClickListener { viewModel.onColumnClick(PoolsSorter.PoolsSortField.PROGRAM_NUMBER) }
            runnerNumberCarrot.setOnClickListener { viewModel.onColumnClick(PoolsSorter.PoolsSortField.PROGRAM_NUMBER) }

            runnerWinSort.setOnClickListener { viewModel.onColumnClick(PoolsSorter.PoolsSortField.WIN) }
            runnerWinCarrot.setOnClickListener { viewModel.onColumnClick(PoolsSorter.PoolsSortField.WIN) }

            runnerPlaceSort.setOnClickListener { viewModel.onColumnClick(PoolsSorter.PoolsSortField.PLACE) }
            runnerPlaceCarrot.setOnClickListener { viewModel.onColumnClick(PoolsSorter.PoolsSortField.PLACE) }

            runnerShowSort.setOnClickListener { viewModel.onColumnClick(PoolsSorter.PoolsSortField.SHOW) }
            runnerShowCarrot.setOnClickListener { viewModel.onColumnClick(PoolsSorter.PoolsSortField.SHOW) }
        }
    }

    /**
     * Only the active column's caret is enabled, while every caret is activated from the shared
     * order, so the enabled state marks the column and activation marks the direction.
     */
    private fun updateHeaders(state: PoolsState) {
        with (views) {
            runnerNumberCarrot.isEnabled = state.sortColumn == PoolsSorter.PoolsSortField.PROGRAM_NUMBER
            runnerNumberCarrot.isActivated = state.sortOrder == SortOrder.ASC

            runnerWinCarrot.isEnabled = state.sortColumn == PoolsSorter.PoolsSortField.WIN
            runnerWinCarrot.isActivated = state.sortOrder == SortOrder.ASC

            runnerPlaceCarrot.isEnabled = state.sortColumn == PoolsSorter.PoolsSortField.PLACE
            runnerPlaceCarrot.isActivated = state.sortOrder == SortOrder.ASC

            runnerShowCarrot.isEnabled = state.sortColumn == PoolsSorter.PoolsSortField.SHOW
            runnerShowCarrot.isActivated = state.sortOrder == SortOrder.ASC
        }
    }

    private fun updatePoolsTotalSection(state: PoolsState) {
        views.totalsWin.text = state.poolsTotalWin
        views.totalsPlace.text = state.poolsTotalPlace
        views.totalsShow.text = state.poolsTotalShow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val briscode = navArgs.briscode
        val trackType = navArgs.trackType
        val race = navArgs.race
        val raceKey = navArgs.raceKey

        // Hands over the race identity and the view lifecycle before uiState is observed below.
        viewModel.onInit(briscode, trackType, race, raceKey, viewLifecycleOwner)

        with(views.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = PoolsAdapter(navArgs.trackType)
            // ListItemDivider also draws a divider under the final runner.
            addItemDecoration(ListItemDivider())
        }

        initHeaders()
        // Populate the view
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            with (views) {
                // The three flags are applied separately, so more than one section shows if the
                // state sets more than one flag.
                loadingSpinner.isVisible = state.loading
                poolsContentGroup.isVisible = state.hasData
                poolsError.isVisible = state.hasError
                // Headers, totals and rows are refreshed only while there is data; otherwise the
                // adapter keeps the last rows it was given.
                if (state.hasData) {
                    updateHeaders(state)
                    updatePoolsTotalSection(state)
                    (recyclerView.adapter as? PoolsAdapter)?.submitPools(state.poolsRunners, state.sortOrder, state.sortColumn) {
                        // Runs only when the committed sort differs from the previous one and the
                        // rows changed, so the new first row comes into view.
                        views.recyclerView.scrollToPosition(0)
                    }
                }
            }
        }
    }
}
