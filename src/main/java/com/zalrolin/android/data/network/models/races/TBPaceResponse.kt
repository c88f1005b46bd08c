package com.zalrolin.android.data.network.models.races

/**
 * Each pace call (E1, E2, late pace) carries a value, a sort order and a rank; any may be null.
 */
data class TBPaceResponse(
    val averagePaceE1: Int?,
    val averagePaceE2: Int?,
    val averagePaceLP: Int?,
    val averagePaceE1SortOrder: Int?,
    val averagePaceE2SortOrder: Int?,
    val averagePaceLPSortOrder: Int?,
    val averagePaceE1Rank: Int?,
    val averagePaceE2Rank: Int?,
    val averagePaceLPRank: Int?
)
