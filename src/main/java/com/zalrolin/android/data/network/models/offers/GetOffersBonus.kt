package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

/**
 * One bonus offer of the offers list, available or active. Amounts are money strings and times
 * epoch milliseconds. Every property is nullable and defaults to null.
 */
data class GetOffersBonus(
    val idBonus: Int? = null,
    val redemptionCode: String? = null,
    val shortDescription: String? = null,
    val description: String? = null,
    val agreement: String? = null,
    val imageAssetPath: String? = null,
    val mobileImageUrl: String? = null,
    val startTimeMillis: Long? = null,
    val endTimeMillis: Long? = null,
    val timeStampOptIn: Long? = null,
    val timeStampAssignment: Long? = null,
    val idBonusTrigger: String? = null,
    val idBonusAssignmentStatus: String? = null,
    val bonusAssignmentStatus: String? = null,
    val idBonusTemplate: String? = null,
    val idPlaythroughType: String? = null,
    val playthroughAssigned: String? = null,
    val playthroughEarned: String? = null,
    val minimumAmount: String? = null,
    val amountAssigned: String? = null,
    val amountRedeemed: String? = null,
    val registrationBonus: Boolean? = null,
    val displayOrder: Int? = null,
    val idFundingList: List<String>? = null
) : LegacyApiResponseWrapper()
