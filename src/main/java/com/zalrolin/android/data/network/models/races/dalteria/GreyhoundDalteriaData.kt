/*
 * Holds a greyhound's profile, track summary and list of past runs; every field is nullable, so
 * readers must handle missing values.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class GreyhoundDalteriaData(
    val runnerName: String?,
    val sireName: String?,
    val damName: String?,
    val trainerName: String?,
    val kennelName: String?,
    val whelpDate: String?,
    val bestTime: String?,
    val sex: String?,
    val trackRaceSummary: TrackRaceSummary?,
    val pastPerformance: List<GreyhoundStatsPastPerformance>?
)
