package com.zalrolin.android.data.network.models.races.dalteria

/**
 * Key and all rows share the jockey rows' shape; either list may be null.
 */
data class TrainerStatsResponse(
    val trainerId: Long?,
    val trainerName: String?,
    val duration: String?,
    val trainerKeyStats: List<TrainerJockeyComboKeyStats>?,
    val trainerAllStats: List<TrainerJockeyComboKeyStats>?
)
