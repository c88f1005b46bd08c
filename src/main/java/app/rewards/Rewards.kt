/*
 * Holds a rewards balance mapped from a network response and derives the point amounts offered for
 * redemption: redeemablePoints sets the top amount, and redeemOptions steps down from it to the
 * minimum.
 */
package app.rewards

import com.zalrolin.android.data.network.models.rewards.RewardsResponse
import app.util.toBigDecimalOrDefault
import java.math.BigDecimal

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

    /**
     * Below the minimum this returns the minimum; within range it rounds down to a multiple of
     * redeemInterval (1234 by 100 gives 1200); above the range it caps at
     * affiliateRedemptionMaximum.
     */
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

    /**
     * Steps down by redeemInterval, e.g. 1200 to 500 by 100 gives 1200, 1100 ... 500; the range is
     * empty when redeemablePoints is below minRedeemable.
     */
    val redeemOptions: List<Int>
        get() = redeemablePoints.downTo(minRedeemable).step(redeemInterval).toMutableList()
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
            // Absent fields become zero; the interval is clamped to at least 1 because step()
            // rejects zero.
            return Rewards(
                (rewardsResponse.totalPointsAvailable ?: 0f).toInt(),
                rewardsResponse.cashValue.toBigDecimalOrDefault(0L),
                1.coerceAtLeast(rewardsResponse.pointsRedemptionMultiple ?: 0),
                rewardsResponse.pointsRedemptionMinimum ?: 0,
                rewardsResponse.pointsRedemptionMaximum ?: 0
            )
        }
    }
}
