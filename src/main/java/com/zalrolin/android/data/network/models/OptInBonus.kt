/*
 * Holds one opt-in bonus record as a plain data class whose every property is nullable and
 * defaults to null, so an instance can be built from any subset of fields, including none.
 */
package com.zalrolin.android.data.network.models

/**
 * As a data class, its generated equals, hashCode, toString and copy cover only these constructor
 * properties, not state inherited from LegacyApiResponseWrapper; times appear as both String and
 * Long fields, so callers must read the field of the type they need.
 */
data class OptInBonus(
    val status: String? = null,
    val id: Int? = null,
    val agreement: String? = null,
    val code: String? = null,
    val shortDescription: String? = null,
    val description: String? = null,
    val name: String? = null,
    val note: String? = null,
    val minimumAmount: String? = null,
    val maxPayout: String? = null,
    val bonusTemplate: String? = null,
    val startTime: String? = null,
    val bonusEndDate: Long? = null,
    val endDate: Long? = null,
    val endTime: String? = null,
    val playthroughType: String? = null,
    val playthroughStartTime: String? = null,
    val playthroughEndTime: String? = null,
    val displayImageUrl: String? = null,
    val displayMobileImageUrl: String? = null,
    val imageRetrievalUrl: String? = null,
    val imageAssetPath: String? = null,
    val idBonusTrigger: String? = null,
    val idFundingList: List<String>? = null,
    val idBonusCreditSchedule: String? = null,
    val displayNew: Boolean? = null,
    val registrationBonus: Boolean? = null,
    val assigned: String? = null,
    val deposit: String? = null,
    val playthroughAssigned: String? = null,
    val assignmentStatus: String? = null,
    val timeStampOptInMillis: Long? = null,
    val timeStampAssignmentMillis: Long? = null,
    val startTimeMillis: Long? = null,
    val endTimeMillis: Long? = null,
    val stackIndex: Int? = null
): LegacyApiResponseWrapper()
