/*
 * Wraps a nullable PayNearMe start result in the legacy API response base class.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class PayNearMeInitiateResponse(
    val Response: PayNearMeInitiateInfo?
) : LegacyApiResponseWrapper()
