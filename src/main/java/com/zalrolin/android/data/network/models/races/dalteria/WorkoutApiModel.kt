package com.zalrolin.android.data.network.models.races.dalteria

/**
 * One workout as display text, e.g. distance "4F", time ":48.2" and rank "3/20"; date is
 * yyyy-MM-dd. Every field may be null.
 */
data class WorkoutApiModel(
    val date: String?,
    val track: String?,
    val surface: String?,
    val distance: String?,
    val time: String?,
    val trackCondition: String?,
    val rank: String?
)
