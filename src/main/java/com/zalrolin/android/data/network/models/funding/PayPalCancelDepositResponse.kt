/*
 * Turns a PayPal deposit-cancel reply into a DepositResponse, using the error details when present
 * and the deposit info otherwise.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

import app.util.emptyString

data class PayPalCancelDepositResponse(
    val depositInfo: DepositDetails?,
    val error: DepositDetails?
) : LegacyApiResponseWrapper() {
    fun toDepositResponse(): DepositResponse {
        val details = if (error == null) {
            // When both fields are null, a default entry built from fixed values is used, so a
            // response is always returned.
            depositInfo ?: DepositDetails(0, null, null, String.emptyString())
        } else {
            error
        }
        // A cancel without an error code is reported as a PayPal cancellation
        return DepositResponse(
            if (details.errorCode == 0) details.copy(errorCode = FundingErrors.PAYPAL_CANCELED.code) else details
        )
    }
}
