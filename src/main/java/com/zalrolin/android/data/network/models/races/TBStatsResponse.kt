/*
 * Bundles days off, prior run style and nested pace, speed and class stats.
 */
package com.zalrolin.android.data.network.models.races

import com.google.gson.annotations.SerializedName

data class TBStatsResponse(
    val daysOff: Int?,
    val priorRunStyle: String?,
    val runStyleSortOrder: Int?,
    @SerializedName("pace") val paceStats: TBPaceResponse?,
    @SerializedName("speed") val speedStats: TBSpeedResponse?,
    @SerializedName("class") val classStats: TBClassResponse?
)
