/*
 * Turns a PayPal deposit-initiation response into a redirection URL and an optional funding error,
 * which callers can check before they open the URL.
 */
package funding

import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.network.models.funding.PayPalInitiateDepositResponse
import app.util.emptyString

class PayPalDepositResult(val mobileRedirectionUrl: String, val error: FundingErrors?) {

    companion object {
        fun fromResponse(payPalResponse: PayPalInitiateDepositResponse): PayPalDepositResult  {
            val redirectionInfo = payPalResponse.redirectionInfo
            val errorInfo = payPalResponse.error

            val redirectionUrl = redirectionInfo?.mobileRedirectionUrl ?: String.emptyString()

            // A server error takes priority even when a URL is present. A blank URL becomes
            // GENERIC_ERROR only when there is no server error, and null means success.
            val error = when {
                errorInfo != null -> FundingErrors.fromCode(errorInfo.errorCode ?: 0, FundingActions.DEPOSIT)
                redirectionUrl.isBlank() -> FundingErrors.GENERIC_ERROR
                else -> null
            }

            return PayPalDepositResult(redirectionUrl, error)
        }
    }
}
