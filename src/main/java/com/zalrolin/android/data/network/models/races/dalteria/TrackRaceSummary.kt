/*
 * Per-track start and finish counts, each nullable rather than defaulting to zero.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class TrackRaceSummary (
    val track: String?,
    val fourthCount: Int?,
    val placeCount: Int?,
    val showCount: Int?,
    val startCount: Int?,
    val winCount: Int?
)
