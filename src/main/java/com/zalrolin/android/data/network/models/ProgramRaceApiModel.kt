/*
 * Describes one race, with its runners in starts beside the race's descriptive fields.
 */
package com.zalrolin.android.data.network.models

/**
 * Every field is read-only and non-null except postTimeStamp, a nullable Long that callers must
 * null-check; the generated equals compares all fields, including the starts list.
 */
data class ProgramRaceApiModel(
    val id: Int,
    val trackId: String,
    val trackType: String,
    val raceNumber: Int,
    val raceType: String,
    val purse: String,
    val surfaceDescription: String,
    val surface: String,
    val raceName: String,
    val raceConditions: String,
    val grade: String,
    val starts: List<RunnerApiModel>,
    val country: String,
    val raceDate: String,
    val dayEvening: String,
    val postTimeStamp: Long?,
    val timeZone: String,
    val distanceId: Int,
    val distanceUnit: String,
    val aboutDistanceIndicator: String,
    val maxClaimPrice: String,
    val ageRestriction: String,
    val sexRestriction: String,
    val restrictionType: String,
    val lockedFlag: String,
    val breedType: String,
    val raceClassification: String
)
