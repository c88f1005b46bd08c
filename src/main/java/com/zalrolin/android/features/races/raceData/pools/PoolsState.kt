/*
 * Immutable view state for the pools screen, holding loading and error status, the active sort
 * column and order (defaulting to program number, ascending) and currency-formatted win, place and
 * show totals that start at zero.
 */
package com.zalrolin.android.features.races.raceData.pools

import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.features.ViewState
import java.math.BigDecimal
import app.racing.WPSPools
import app.util.formatCurrency

data class PoolsState(
    val loading: Boolean = false,
    override val error: Exception? = null,
    val sortColumn: PoolsSorter.PoolsSortField = PoolsSorter.PoolsSortField.PROGRAM_NUMBER,
    val sortOrder: SortOrder = SortOrder.ASC,
    val poolsTotalWin: String = formatCurrency(BigDecimal.ZERO),
    val poolsTotalPlace: String = formatCurrency(BigDecimal.ZERO),
    val poolsTotalShow: String = formatCurrency(BigDecimal.ZERO),
    val poolsRunners: List<WPSPools> = emptyList()
): ViewState {
    /**
     * True only when no error is set and the runner list is non-empty, so an error hides any
     * runners still held.
     */
    val hasData: Boolean
        get() = error == null && poolsRunners.isNotEmpty()
}
