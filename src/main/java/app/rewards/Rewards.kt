package app.rewards

import com.zalrolin.android.data.network.models.rewards.RewardsResponse
import extensions.toBigDecimalOrDefault
import java.math.BigDecimal
import lm.d
import lm.q
import lm.r
import ul.v0

data class Rewards(
    private val totalPointsAvailable: Int,
    private val totalCashValue: BigDecimal,
    private val redeemInterval: Int,
    private val minRedeemable: Int,
    private val affiliateRedemptionMaximum: Int,
    val hasInvalidPin: Boolean = false
) {
    val formattedPoints: String
        get() = String.format("%,d", totalPointsAvailable)

    val isRedeemable: Boolean
        get() = totalPointsAvailable >= minRedeemable

    val redeemablePoints: Int
        get() = if (totalPointsAvailable < minRedeemable) {
            minRedeemable
        } else if (totalPointsAvailable in minRedeemable..affiliateRedemptionMaximum) {
            totalPointsAvailable - (totalPointsAvailable % redeemInterval)
        } else {
            affiliateRedemptionMaximum
        }

    fun getMinRedeemable(): Int {
        return minRedeemable
    }

    val redeemOptions: List<Int>
        get() = redeemablePoints.q(minRedeemable).r(redeemInterval).v0()
            .apply {
                // Always offer at least the minimum redeemable amount
                if (isEmpty()) {
                    add(getMinRedeemable())
                }
            }

    fun getTotalCashValue(): BigDecimal {
        return totalCashValue
    }

    companion object {
        fun fromResponse(rewardsResponse: RewardsResponse): Rewards {
            return Rewards(
                (rewardsResponse.totalPointsAvailable ?: 0f).toInt(),
                rewardsResponse.cashValue.toBigDecimalOrDefault(0L),
                1.d(rewardsResponse.pointsRedemptionMultiple ?: 0),
                rewardsResponse.pointsRedemptionMinimum ?: 0,
                rewardsResponse.pointsRedemptionMaximum ?: 0
            )
        }
    }
}
