/*
 * Groups a dam's race history as two text fields plus a nullable RaceRecord for each split:
 * career, age, sprints, routes, surface and wet tracks.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class DamRecord(
    val racePerformance: String?,
    val firstStart: String?,
    val careerRecord: RaceRecord?,
    val twoYoRecord: RaceRecord?,
    val threeYoRecord: RaceRecord?,
    val sprints: RaceRecord?,
    val routes: RaceRecord?,
    val turf: RaceRecord?,
    val allWeather: RaceRecord?,
    val wetTracks: RaceRecord?
)
