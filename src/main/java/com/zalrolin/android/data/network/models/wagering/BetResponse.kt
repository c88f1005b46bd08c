/*
 * Holds the result of placing a bet, with its race and wager details.
 */
package com.zalrolin.android.data.network.models.wagering

import com.zalrolin.android.data.enums.UnitedStates

/**
 * userResidence alone is mutable and defaults to UNKNOWN when not supplied.
 */
data class BetResponse(
    val betCreatedTimestamp: Long,
    val success: Boolean,
    val confirmationId: String,
    val message: String,
    val amount: Float,
    val cost: Float,
    val betType: String,
    val runList: String,
    val race: String,
    val track: String,
    val trackType: String,
    val wagerId: String,
    var userResidence: UnitedStates = UnitedStates.UNKNOWN,
)
