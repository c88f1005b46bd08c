/*
 * Holds completed offers grouped by string key, plus a time zone; both nullable.
 */
package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class GetCompletedOffersResponse(
    val offers: Map<String, List<OfferResponse>>?,
    val timeZone: String?
) : LegacyApiResponseWrapper()
