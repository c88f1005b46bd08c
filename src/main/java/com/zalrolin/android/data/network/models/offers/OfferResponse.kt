package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

/**
 * One offer from the completed-offers list or the single-offer lookup. type is "bonus" or
 * "promo"; promos use promoStart and promoEnd, other offers timestampStart and timestampEnd.
 * Times are epoch milliseconds (optIn and optOut arrive as text), amounts money strings. Only id
 * is required.
 */
data class OfferResponse(
    val id: Long,
    val code: String? = null,
    val type: String? = null,
    val shortDescription: String? = null,
    val displayName: String? = null,
    val description: String? = null,
    val agreement: String? = null,
    val imageAssetPath: String? = null,
    val mobileImageUrl: String? = null,
    val offerAssignmentStatus: String? = null,
    val timestampStart: Long? = null,
    val timestampEnd: Long? = null,
    val promoStart: Long? = null,
    val promoEnd: Long? = null,
    val optIn: String? = null,
    val optOut: String? = null,
    val amountAssigned: String? = null,
    val amountRedeemed: String? = null,
    val minimumAmount: String? = null,
    val registrationBonus: Boolean? = null,
    val idBonusTemplate: String? = null
) : LegacyApiResponseWrapper()
