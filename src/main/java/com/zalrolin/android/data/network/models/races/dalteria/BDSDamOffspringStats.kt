package com.zalrolin.android.data.network.models.races.dalteria

/**
 * One offspring category row. Starts, win, place, show and ROI are strings; parse them before
 * doing arithmetic.
 */
data class BDSDamOffspringStats(
    val categoryName: String?,
    val earningsLongFormat: String?,
    val earningsShortFormat: String?,
    val order: Int?,
    val place: String?,
    val roi: String?,
    val show: String?,
    val starts: String?,
    val win: String?,
    val winPercentage: String?
)
