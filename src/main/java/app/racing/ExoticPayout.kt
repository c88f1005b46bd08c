/*
 * Describes one exotic pool result: the finish order, a nullable payout, refund, carryover and
 * partial flags, position counts kept as strings, and an ordering index.
 */
package app.racing

import java.math.BigDecimal

data class ExoticPayout(
    val poolType: String,
    val finishOrder: String,
    val payout: BigDecimal?,
    val refunded: Boolean,
    val carryover: Boolean,
    val partialPayout: Boolean,
    val totalPositions: String?,
    val correctPositions: String?,
    val order: Int
)
