/*
 * Holds an offers reply: bonus and promo lists, each with an active counterpart, plus camId, a
 * display flag and funding types.
 */
package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class GetOffersResponse(
    val bonuses: List<GetOffersBonus>?,
    val activeBonuses: List<GetOffersBonus>?,
    val promos: List<GetOffersPromo>?,
    val activePromos: List<GetOffersPromo>?,
    val camId: Long?,
    val displayNew: Boolean?,
    val FundingList: GetOffersFundingList?
) : LegacyApiResponseWrapper()
