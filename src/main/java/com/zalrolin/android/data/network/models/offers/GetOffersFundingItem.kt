/*
 * Holds one funding entry as three nullable strings; extends the legacy wrapper.
 */
package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class GetOffersFundingItem(
    val status: String?,
    val idFunding: String?,
    val funding: String?
) : LegacyApiResponseWrapper()
