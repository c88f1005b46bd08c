package com.zalrolin.android.data.network.models.races.dalteria

import com.google.gson.annotations.SerializedName

/**
 * One past race of a runner. The race date comes as text (yyyy-MM-dd) and date as epoch
 * milliseconds; every field may be null.
 */
data class HorseStatsRace(
    val brisCode: String?,
    val trackType: String?,
    val trackName: String?,
    @SerializedName("raceDate") val raceDateString: String?,
    val date: Long?,
    val raceNumber: Int?,
    val programNumber: String?,
    val raceType: String?,
    val rClass: String?,
    val distance: String?,
    val surface: String?,
    val trackCondition: String?,
    val postPosition: Int?,
    val finish: Int?,
    val beatenLength: String?,
    val comment: String?,
    val replayAvailable: Boolean?
)
