package app.racing

import com.zalrolin.android.data.network.models.races.PoolTotalResponse
import app.util.parseAmount
import java.math.BigDecimal

data class PoolTotal(
    val Amount: BigDecimal?,
    val Base: BigDecimal?,
    val PoolType: String,
    val Race: String,
    val Track: String,
    val Type: String
) {

    companion object {
        /**
         * A null list gives an empty list rather than throwing, unlike the willpay conversion.
         */
        fun convertPoolTotals(totals: List<PoolTotalResponse>?): List<PoolTotal> =
            totals?.map { total ->
                convertPoolTotal(total)
            } ?: emptyList()

        /**
         * Amount and base hold parseAmount's result directly, so either may be null. The text
         * fields are copied unchanged.
         */
        fun convertPoolTotal(response: PoolTotalResponse) =
            PoolTotal(
                response.amount.parseAmount(),
                response.base.parseAmount(),
                response.poolType,
                response.race,
                response.track,
                response.type
            )
    }
}
