/*
 * Builds a probables grid from a ProbablesResponse. Probables.fromResponse parses it first, then
 * the companion picks the selected pool, lists the tab-bar bet types, flattens each runner's
 * combos row by row into display strings, and takes row headers from program numbers and column
 * headers from the first runner's combos.
 */
package app.racing

import app.util.Empty
import app.util.formatCurrency
import app.util.fromInt
import app.util.isEqual
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.exceptions.UnableToConvertResponseException
import java.math.BigDecimal

internal data class RaceProbables(
    val mainData: List<String>,
    val currentPoolModel: PoolTotal,
    val poolsForTabBar: List<BetTypes>,
    val rowHeaders: List<Int>,
    val columnHeaders: List<Int>
) {
    companion object ProbablesFactory {

        private val MINUS_ONE = fromInt(-1)

        /**
         * Converts a [ProbablesResponse] into [RaceProbables]
         */
        @Throws(UnableToConvertResponseException::class)
        fun fromResponse(response: ProbablesResponse): RaceProbables {
            val probables = Probables.fromResponse(response)

            // Pool types that BetTypes cannot map are dropped, so the tab bar can list fewer
            // entries than there are pools.
            val poolTabBarData = probables
                .poolTotalsModels
                .map { it.poolType }
                .mapNotNull { BetTypes.fromProbableBetCode(it) }

            // Throws when no pool total matches the response's requested pool type.
            val currentPoolModel = probables.poolTotalsModels
                .find { it.poolType == probables.poolType }
                ?: throw UnableToConvertResponseException("Could not find the requested probable pool in the returned list of pools")

            // The cells are in row-major order: all of the first runner's combos come before the
            // second runner's.
            val flattenedExoticArray = probables.exotics.runners.map { it.combos }.flatten()

            // Hiding cents depends on the amount: 12.50 gets hideCents true, while 7.50 or exactly
            // 10 keeps its cents.
            val mainData = flattenedExoticArray
                .map {
                    // -1 becomes an empty cell. Amounts above 10 are formatted with cents
                    // hidden.
                    when {
                        it.amount == null -> it.amount.formatCurrency(hideCents = false)
                        it.amount.isEqual(MINUS_ONE) -> String.Empty
                        else -> it.amount.formatCurrency(hideCents = it.amount > BigDecimal.TEN)
                    }
                }

            val rowHeaders = probables.exotics.runners
                .map { it.programNumber }

            // Indexing the first runner throws when the runner list is empty.
            val columnHeaders = probables.exotics.runners[0].combos
                .map { it.with }

            return RaceProbables(
                mainData,
                currentPoolModel,
                poolTabBarData,
                rowHeaders,
                columnHeaders
            )
        }
    }
}
