/*
 * Keeps the pools screen state in a StateFlow of PoolsState. onInit stores the race identifiers,
 * sets loading and starts the repository poll. On each update, the poll callback either writes
 * formatted win, place and show totals with sorted runners, or writes an error state when the data
 * is null. Column clicks re-sort the runners already held and record the column and direction, and
 * each poll update reuses them so the chosen sort survives refreshes.
 */
package com.zalrolin.android.features.races.raceData.pools

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalrolin.android.data.enums.PoolTypes
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.racing.RacePools
import app.racing.findPoolAmount
import app.util.formatAmount

class PoolsViewModel(private val trackRepo: TrackRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(PoolsState(loading = false))
    val uiState = _uiState.asStateFlow()

    /**
     * These lateinit fields are set only in onInit, so poller must not be touched before onInit
     * assigns them.
     */
    private lateinit var brisCode: String
    private lateinit var trackType: TrackType
    private var raceNumber: Int = 0
    private lateinit var raceKey: String

    fun onInit(brisCode: String, trackType: TrackType, raceNumber: Int, raceKey: String, lifecycleOwner: LifecycleOwner) {
        _uiState.value = _uiState.value.copy(loading = true)

        this.brisCode = brisCode
        this.trackType = trackType
        this.raceNumber = raceNumber
        this.raceKey = raceKey

        poller.registerPollingState(lifecycleOwner)
    }

    /**
     * The lazy poll is created once, using the identifiers from the first onInit; later onInit
     * calls change the fields but not the arguments already passed to pollPools.
     */
    private val poller by lazy {
        trackRepo.pollPools(brisCode, trackType, raceNumber, raceKey) { racePools: RacePools? ->
            val uiState = _uiState.value
            // A null result discards the previous totals and runners and keeps only the sort
            // column and order.
            _uiState.value =
                if (racePools != null) uiState.copy(
                    loading = false,
                    poolsTotalWin = racePools.totals.findPoolAmount(PoolTypes.WIN).formatAmount(includeDollarSign = false),
                    poolsTotalPlace = racePools.totals.findPoolAmount(PoolTypes.PLACE).formatAmount(includeDollarSign = false),
                    poolsTotalShow = racePools.totals.findPoolAmount(PoolTypes.SHOW).formatAmount(includeDollarSign = false),
                    poolsRunners = PoolsSorter.sortRunners(racePools.runners, uiState.sortOrder, uiState.sortColumn)
                        .toList()
                ) else PoolsState(loading = false, error = Exception("No Pools Data"), sortOrder = uiState.sortOrder, sortColumn = uiState.sortColumn)
        }
    }

    fun onColumnClick(sortField: PoolsSorter.PoolsSortField) {
        val uiState = _uiState.value
        // A newly chosen column starts descending, and repeated clicks on the same column
        // alternate: DESC, then ASC, then DESC.
        val sortDirection = if (sortField != uiState.sortColumn) {
            SortOrder.DESC
        } else {
            if (uiState.sortOrder == SortOrder.ASC) {
                SortOrder.DESC
            } else {
                SortOrder.ASC
            }
        }

        // Re-sorts the list already in state without waiting for fresh pool data.
        val newList = PoolsSorter.sortRunners(uiState.poolsRunners, sortDirection, sortField).toList()

        _uiState.value = uiState.copy(
            sortColumn = sortField,
            sortOrder = sortDirection,
            poolsRunners = newList
        )
    }
}
