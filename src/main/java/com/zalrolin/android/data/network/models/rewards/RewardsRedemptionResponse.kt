/*
 * Holds the result of redeeming reward points; every field may be null.
 */
package com.zalrolin.android.data.network.models.rewards

data class RewardsRedemptionResponse(
    val numberOfPointsUsed: Int?,
    val dollarAmountReceieved: String?,
    val orderId: String?
)
