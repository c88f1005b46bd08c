/*
 * Holds one promotional offer record as a plain Kotlin value. It carries campaign identity,
 * schedule and payout recurrence, display and image details, and assignment times. Every property
 * is nullable and defaults to null, so any subset of fields may be present.
 */
package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

/**
 * As a data class, equality, hashCode, toString and copy cover the constructor properties, so copy
 * can replace single fields. It calls the no-argument constructor of LegacyApiResponseWrapper.
 * Times are kept separately as plain Long, Millis-suffixed Long and String fields, with no
 * conversion between them.
 */
data class GetOffersPromo(
    val status: String? = null,
    val idVipCampaign: Int? = null,
    val idPerson: String? = null,
    val idSite: String? = null,
    val idSkin: String? = null,
    val vipCampaign: String? = null,
    val description: String? = null,
    val note: String? = null,
    val idVipCampaignType: String? = null,
    val vipPointRatioRake: String? = null,
    val vipPointRatioWager: String? = null,
    val timeStampStart: Long? = null,
    val timeStampEnd: Long? = null,
    val idVipCampaignStatus: String? = null,
    val idFrequency: String? = null,
    val recurEveryFrequency: String? = null,
    val idDayOfMonth: String? = null,
    val recurEveryDayOfMonth: Int? = null,
    val timeStamp: Long? = null,
    val timeStart: String? = null,
    val timeEnd: String? = null,
    val idFrequencyPayout: String? = null,
    val recurEveryFrequencyPayout: Int? = null,
    val idDayOfMonthPayout: String? = null,
    val recurEveryDayOfMonthPayout: Int? = null,
    val activePayout: Boolean? = null,
    val timeStampPayout: Long? = null,
    val displayVipCampaign: String? = null,
    val shortDescription: String? = null,
    val displayTimeStampStart: Long? = null,
    val displayNew: Boolean? = null,
    val featured: Boolean? = null,
    val displayImageUrl: String? = null,
    val mobileImageUrl: String? = null,
    val imageRetrievalUrl: String? = null,
    val imageAssetPath: String? = null,
    val promoCode: String? = null,
    val hidden: Boolean? = null,
    val timeStampAssignment: Long? = null,
    val timeStampAssignmentMillis: Long? = null,
    val timeStampEndMillis: Long? = null
) : LegacyApiResponseWrapper()
