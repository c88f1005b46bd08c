/*
 * Carries timing and status for one race, including whether it is current.
 */
package com.zalrolin.android.data.network.models

data class RaceInfoResponse(
    val track: String,
    val race: Int,
    val post: String,
    val mtp: Int,
    val postTimestamp: Long,
    val raceStatus: String,
    val currentRace: Boolean
)
