/*
 * Names a jockey-trainer pair by id and name, and carries their nullable list of combo stat rows.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class TrainerJockeyStatsResponse(
    val jockeyId: Long?,
    val jockeyName: String?,
    val trainerId: Long?,
    val trainerName: String?,
    val comboKeyStats: List<TrainerJockeyComboKeyStats>?
)
