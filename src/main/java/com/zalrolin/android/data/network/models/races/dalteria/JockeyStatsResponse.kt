package com.zalrolin.android.data.network.models.races.dalteria

/**
 * Key and all rows share the combo row shape; either list may be null.
 */
data class JockeyStatsResponse(
    val jockeyId: Long?,
    val jockeyName: String?,
    val duration: String?,
    val jockeyKeyStats: List<TrainerJockeyComboKeyStats>?,
    val jockeyAllStats: List<TrainerJockeyComboKeyStats>?
)
