/*
 * Maps pool total responses into pool totals, parsing the amount and base strings into nullable
 * decimals and copying the other fields unchanged.
 */
package app.racing

import com.zalrolin.android.data.network.models.races.PoolTotalResponse
import app.util.parseAmount
import java.math.BigDecimal

data class PoolTotal(
    val amount: BigDecimal?,
    val base: BigDecimal?,
    val poolType: String,
    val race: String,
    val track: String,
    val type: String
) {

    companion object {
        /**
         * A null list gives an empty list, and each response is converted in its original order.
         */
        fun convertPoolTotals(totals: List<PoolTotalResponse>?): List<PoolTotal> =
            totals?.map { total ->
                convertPoolTotal(total)
            } ?: emptyList()

        /**
         * Amount and base both go through parseAmount, so either can end up null.
         */
        fun convertPoolTotal(response: PoolTotalResponse) =
            PoolTotal(
                response.Amount.parseAmount(),
                response.Base.parseAmount(),
                response.PoolType,
                response.Race,
                response.Track,
                response.Type
            )
    }
}
