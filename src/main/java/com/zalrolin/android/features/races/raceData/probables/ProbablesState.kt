/*
 * Holds the screen state for a race's probables grid and derives display values from the loaded
 * probables, falling back to empty lists when none are loaded. The view model builds new copies of
 * this state as polling results arrive or tabs change, and views read the derived grid fields, tab
 * map and formatted amounts.
 */
package com.zalrolin.android.features.races.raceData.probables

import com.zalrolin.android.features.ViewState
import java.math.BigDecimal
import app.racing.RaceProbables
import app.util.asBigDecimal
import app.util.fromBigDecimal

/**
 * Error comes from ViewState. hasData is true only when there is no error and probables
 * are loaded.
 */
internal data class ProbablesState(
    val loading: Boolean = false,
    val probables: RaceProbables? = null,
    val currentPoolType: String? = null,
    val tabs: Map<String, String> = mapOf(),
    override val error: Exception? = null
) : ViewState {

    /**
     * Tabs appear only once a response has filled the pool-code-to-display-name map.
     */
    val showTabs = tabs.isNotEmpty()

    val columnHeaders = probables?.columnHeaders ?: listOf()
    val rowHeaders = probables?.rowHeaders ?: listOf()
    val gridData = probables?.mainData ?: listOf()
    /**
     * With no pool model the value falls back to -1, and -1 is also below ten. So trimZero is true
     * both for a base of 2 and for the fallback, and false for a base of 10 or more.
     */
    val baseBet
        get() = (probables?.currentPoolModel?.base ?: (-1).asBigDecimal()).let {
            it.fromBigDecimal(
                trimZero = it < BigDecimal.TEN
            )
        }
    /**
     * Uses the same -1 fallback and below-ten trimZero rule as baseBet, applied to the pool
     * amount.
     */
    val poolTotal
        get() = (probables?.currentPoolModel?.amount ?: (-1).asBigDecimal()).let {
            it.fromBigDecimal(
                trimZero = it < BigDecimal.TEN
            )
        }

    val hasData
        get() = error == null && probables != null
}
