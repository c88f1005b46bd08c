/*
 * Wraps funding entries; the list defaults to empty when omitted.
 */
package com.zalrolin.android.data.network.models.offers

data class GetOffersFundingList(
    val fundingTypes: List<GetOffersFundingItem> = emptyList()
)
