/*
 * Holds one offer plus a model status string; both may be null.
 */
package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class OfferDetailsResponse(
    val modelStatus: String?,
    val offer: OfferResponse?
) : LegacyApiResponseWrapper()
