package com.zalrolin.android.data.network.models.races.dalteria

/**
 * winPercent and roi are strings, so parse them before any arithmetic.
 */
data class TrainerSummaryStats(
    val statsType: String?,
    val starts: Int?,
    val winPercent: String?,
    val roi: String?,
    val rank: Int?
)
