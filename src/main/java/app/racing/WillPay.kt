/*
 * Converts will-pays responses into will-pay pools, each with a pool type, base amount, qualifier
 * and list of runners. The companion turns each pool response into a runner list through
 * WillPayRunner's converter, and the instance formats its base amount for display.
 */
package app.racing

import com.zalrolin.android.data.enums.PoolTypes
import com.zalrolin.android.data.network.models.races.WillPayPoolResponse
import com.zalrolin.android.data.network.models.races.WillPaysResponse
import com.zalrolin.android.exceptions.UnableToConvertResponseException
import app.util.formatCurrency
import app.util.parseAmountOrDefault
import java.math.BigDecimal

/**
 *
 * Willpay
 *
 * Stores Willpay data.
 */
data class WillPay(
    val type: PoolTypes,
    val baseAmount: BigDecimal,
    val qualifier: String,
    val runners: List<WillPayRunner>
) {

    /**
     * Puts the formatted currency first and the pool type's display name after it, separated by
     * one space.
     */
    fun getFormattedAmount() =
        "${baseAmount.formatCurrency()} ${type.displayName}"


    companion object {
        /**
         * A null response or null Pools throws instead of returning an empty list, while an empty
         * Pools list converts to an empty list.
         */
        @Throws(UnableToConvertResponseException::class)
        fun convertPools(response: WillPaysResponse?): List<WillPay> =
            response?.Pools?.map { pool ->
                convertPool(pool)
            } ?: throw UnableToConvertResponseException("Unable to convert a willpays response to willpays. This likely means that the response was not serialized properly, likely because an empty body was returned from the server.")

        /**
         * An unparseable base amount falls back to -1, and each "*" in the qualifier becomes "#".
         */
        fun convertPool(pool: WillPayPoolResponse) =
            WillPay(
                PoolTypes.fromCode(pool.Pooltype),
                pool.BaseAmount.parseAmountOrDefault(-1),
                pool.Qualifier.replace("*", "#"),
                WillPayRunner.convertEntries(pool.Entries)
            )
    }
}
