package com.zalrolin.android.data.network.models.races

import uf.c_2

/**
 * Every field is nullable, so any nested stats object may be absent.
 */
data class TBStatsResponse(
    val daysOff: Int?,
    val priorRunStyle: String?,
    val runStyleSortOrder: Int?,
    @c_2("pace") val paceStats: TBPaceResponse?,
    @c_2("speed") val speedStats: TBSpeedResponse?,
    @c_2("class") val classStats: TBClassResponse?
)
