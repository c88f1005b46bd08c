/*
 * Carries one horse's stats: identifiers, lifetime totals, past races and workouts.
 */
package com.zalrolin.android.data.network.models.races.dalteria

/**
 * Only the two lists are non-null.
 */
data class ThoroughbredStatsResponse(
    val brisId: Long?,
    val trackId: String?,
    val raceDate: String?,
    val raceNumber: Int?,
    val country: String?,
    val lifetimeStats: LifeTimeStats?,
    val races: List<HorseStatsRace>,
    val workouts: List<WorkoutApiModel>
)
