/*
 * Holds a rewards balance, its cash value and redemption limits, all nullable.
 */
package com.zalrolin.android.data.network.models.rewards

data class RewardsResponse(
    val totalPointsAvailable: Float?,
    val cashValue: String?,
    val pointsRedemptionMinimum: Int?,
    val pointsRedemptionMaximum: Int?,
    val pointsRedemptionMultiple: Int?
)
