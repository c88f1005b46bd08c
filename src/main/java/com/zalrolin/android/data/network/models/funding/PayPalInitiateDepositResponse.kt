/*
 * Holds a PayPal deposit start reply; redirection info and error share one nullable type.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class PayPalInitiateDepositResponse(
    val redirectionInfo: PayPalDepositRedirectionInfo?,
    val error: PayPalDepositRedirectionInfo?
) : LegacyApiResponseWrapper()
