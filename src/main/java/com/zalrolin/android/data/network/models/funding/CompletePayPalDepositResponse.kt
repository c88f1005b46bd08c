/*
 * Turns a completed PayPal deposit result into the common DepositResponse type, so callers handle
 * one deposit shape.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class CompletePayPalDepositResponse(
    val depositInfo: DepositDetails?,
    val error: DepositDetails?
): LegacyApiResponseWrapper() {

    /** Wrap the complete paypal deposit response as a deposit response */
    fun toDepositResponse(): DepositResponse {
        // An error takes precedence over depositInfo, so when both are present the error is used.
        // When both are null, a generic-error detail with the status "failure" is built.
        val depositDetails = error ?: depositInfo ?: DepositDetails(FundingErrors.GENERIC_ERROR.code, null, null, "failure",
            null, null)
        return DepositResponse(depositDetails)
    }
}
