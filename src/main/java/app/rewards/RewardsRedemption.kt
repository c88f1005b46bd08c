/*
 * Holds the dollar amount received from a rewards redemption, built by fromResponse from the
 * response field, which toBigDecimalOrDefault converts with 0L as its default.
 */
package app.rewards

import com.zalrolin.android.data.network.models.rewards.RewardsRedemptionResponse
import app.util.toBigDecimalOrDefault
import java.math.BigDecimal

data class RewardsRedemption(private val dollarAmountReceived: BigDecimal) {
    fun getDollarAmountReceived(): BigDecimal {
        return dollarAmountReceived
    }

    companion object {
        fun fromResponse(rewardsRedemptionResponse: RewardsRedemptionResponse): RewardsRedemption {
            return RewardsRedemption(rewardsRedemptionResponse.dollarAmountReceieved.toBigDecimalOrDefault(0L))
        }
    }
}
