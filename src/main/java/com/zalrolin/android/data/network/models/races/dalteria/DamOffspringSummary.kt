/*
 * Carries a dam's offspring tallies: foal, starter and winner counts split by surface and age,
 * plus two float figures and a percentage kept as text; every field is nullable.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class DamOffspringSummary(
    val foals: Int?,
    val turfWinners: Int?,
    val turfStarters: Int?,
    val twoYearWinner: Int?,
    val dirtWinners: Int?,
    val dirtStarters: Int?,
    val awWinners: Int?,
    val awStarters: Int?,
    val awd: Float?,
    val dpi: Float?,
    val twoYearWinnerPercentage: String?,
    val starter: Int?,
    val winner: Int?,
    val stakeWinner: Int?
)
