package com.zalrolin.android.features.races.raceData.pools

import com.zalrolin.android.data.enums.SortOrder
import app.racing.WPSPools

object PoolsSorter {

    enum class PoolsSortField {
        PROGRAM_NUMBER,
        WIN,
        PLACE,
        SHOW
    }

    fun sortRunners(
        runners: List<WPSPools>,
        sortOrder: SortOrder,
        sortType: PoolsSortField
    ): List<WPSPools> {
        return when (sortType) {
            PoolsSortField.WIN -> sortByWinPool(runners, sortOrder)
            PoolsSortField.PLACE -> sortByPlacePool(runners, sortOrder)
            PoolsSortField.SHOW -> sortByShowPool(runners, sortOrder)
            else -> sortByProgramNumber(runners, sortOrder)
        }
    }

    private fun sortByProgramNumber(list: List<WPSPools>, order: SortOrder): List<WPSPools> {
        // Identity transforms leave the bettingInterest/programNumber order as the result, and
        // scratched runners keep their numbered place.
        return applySort(list, order, keepScratchOrder = true, { it }, { it })
    }

    private fun sortByWinPool(list: List<WPSPools>, order: SortOrder): List<WPSPools> {
        return applySort(list, order, keepScratchOrder = false, { sequence -> sequence.sortedBy { it.win } }, { sequence -> sequence.sortedByDescending { it.win } })
    }

    private fun sortByPlacePool(list: List<WPSPools>, order: SortOrder): List<WPSPools> {
        return applySort(list, order, keepScratchOrder = false, { sequence -> sequence.sortedBy { it.place }}, { sequence -> sequence.sortedByDescending { it.place } })
    }

    private fun sortByShowPool(list: List<WPSPools>, order: SortOrder): List<WPSPools> {
        return applySort(list, order, keepScratchOrder = false, { sequence -> sequence.sortedBy { it.show } }, { sequence -> sequence.sortedByDescending { it.show } })
    }

    // When keepScratchOrder is false, scratched runners are moved after all others.
    private fun applySort(
        list: List<WPSPools>,
        order: SortOrder,
        keepScratchOrder: Boolean,
        ascending: (Sequence<WPSPools>) -> Sequence<WPSPools>,
        descending: (Sequence<WPSPools>) -> Sequence<WPSPools>
    ): List<WPSPools> {
        val sequence = when(order) {
            // Sorts are stable, so the last key leads: runners are ordered by bettingInterest,
            // then programNumber, and the pool sort that follows keeps this order for runners
            // with equal pool values.
            SortOrder.ASC -> ascending(list.asSequence().sortedBy { it.programNumber }.sortedBy { it.bettingInterest })
            SortOrder.DESC -> descending(list.asSequence().sortedByDescending { it.programNumber }.sortedByDescending { it.bettingInterest })
        }

        return if (keepScratchOrder) sequence.toList() else sendScratchesToBottom(sequence).toList()
    }

    private fun sendScratchesToBottom(list: Sequence<WPSPools>): Sequence<WPSPools> {
        // Stable sort on a Boolean puts false before true, so scratched runners go last and each
        // group keeps its prior order.
        return list.sortedBy { it.liveOdds.isScratch() }
    }
}
