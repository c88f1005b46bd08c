/*
 * Groups nullable display names, a nested status and the bonuses of one opt-in.
 */
package com.zalrolin.android.data.network.models

data class OptIn(
        val bonusDisplayName: String?,
        val promoDisplayName: String?,
        val status: OptInStatus,
        val offerAssignmentStatus: String?,
        val bonuses: List<OptInBonus>
)
