/*
 * Carries one race's status as immutable values, such as number, date, post time, mtp, surface,
 * restrictions and purse, with nullable fields for values that may be absent.
 */
package com.zalrolin.android.data.network.models

data class RaceStatusResponse(
    val raceNumber: Int,
    val raceDate: String,
    val postTimeStamp: Long,
    val mtp: Int,
    val status: String,
    val distance: String,
    val surface: String,
    val surfaceLabel: String?,
    val ageRestrictions: String,
    val sexRestrictions: String,
    val raceDescription: String,
    val currentRace: Boolean,
    val raceConditions: String?,
    val formattedPurse: String?,
    val raceType: String?,
    val grade: String?,
    val maxClaimPrice: String?,
    val gait: String?,
    val surfaceCondition: String?,
    val hasSilks: Boolean?
)
