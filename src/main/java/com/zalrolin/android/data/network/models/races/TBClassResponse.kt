package com.zalrolin.android.data.network.models.races

/**
 * Every field is nullable, so a key absent from the JSON is read as null.
 */
data class TBClassResponse(
    val averageClass: Float?,
    val lastClass: Float?,
    val primePower: Float?,
    val averageClassSortOrder: Int?,
    val lastClassSortOrder: Int?,
    val primePowerSortOrder: Int?,
    val averageClassRank: Int?,
    val lastClassRank: Int?,
    val primePowerRank: Int?
)
