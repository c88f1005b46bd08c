/*
 * Carries four speed measures, each with its own sort order and rank; all twelve fields are
 * nullable Ints, so a missing value stays null.
 */
package com.zalrolin.android.data.network.models.races

data class TBSpeedResponse(
    val speedPoints: Int?,
    val averageSpeed: Int?,
    val averageSpeedLast3: Int?,
    val bestSpeedAtDistance: Int?,
    val speedPointsSortOrder: Int?,
    val averageSpeedSortOrder: Int?,
    val averageSpeedLast3SortOrder: Int?,
    val bestSpeedAtDistanceSortOrder: Int?,
    val speedPointsRank: Int?,
    val averageSpeedRank: Int?,
    val averageSpeedLast3Rank: Int?,
    val bestSpeedAtDistanceRank: Int?
)
