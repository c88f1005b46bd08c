/*
 * Holds a driver's name and two nullable lists of HarnessDriverStatsResponseRow.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class HarnessDriverStatsResponse(
    val driverName: String?,
    val summaryStats: List<HarnessDriverStatsResponseRow>?,
    val comboStats: List<HarnessDriverStatsResponseRow>?
)
