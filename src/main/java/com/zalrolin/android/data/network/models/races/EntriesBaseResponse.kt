/*
 * Carries one race entry as read from the network, with its ids, program number, pedigree, trainer
 * and two nested stats responses. Every field is nullable, so callers must handle any value being
 * absent.
 */
package com.zalrolin.android.data.network.models.races

/**
 * As a data class, equals, hashCode and copy use all thirty constructor properties, so entries
 * with identical values compare equal. The nullable Boolean flags can be null as well as false.
 */
data class EntriesBaseResponse(
    val startId: Long?,
    val postPosition: Int?,
    val programNumber: String?,
    val sortableProgramNumber: Float?,
    val bettingInterest: Int?,
    val morningLineOdds: String?,
    val yob: String?,
    val whelpDate: String?,
    val color: String?,
    val colorDescription: String?,
    val sex: String?,
    val whereBred: String?,
    val equipment: String?,
    val medication: String?,
    val trainerName: String?,
    val trainerFirstName: String?,
    val trainerMiddleName: String?,
    val trainerLastName: String?,
    val trainerId: Long?,
    val sireId: Long?,
    val sireName: String?,
    val damId: Long?,
    val damName: String?,
    val isCoupled: Boolean?,
    val isField: Boolean?,
    val statsTb: TBStatsResponse?,
    val statsHs: HSStatsResponse?,
    val commentsPositive: List<String>?,
    val commentsNegative: List<String>?,
    val silkUriPath: String?
)
