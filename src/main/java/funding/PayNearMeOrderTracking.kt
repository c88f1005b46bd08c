/*
 * Extracts a PayNearMe order tracking URL from an initiate response, or null when it is unusable.
 */
package funding

import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse

class PayNearMeOrderTracking(val orderTrackingUrl: String?){
    companion object {
        fun fromResponse(payNearMeResponse: PayNearMeInitiateResponse): PayNearMeOrderTracking {
            val response = payNearMeResponse.Response
            // The URL stays null if there is no Response, the URL is blank, status is "failure",
            // or an error message is present.
            val orderTrackingURL = response?.orderTrackingURL?.takeIf {
                !it.isBlank() && response.status != "failure" && response.errorMessage == null
            }
            return PayNearMeOrderTracking(orderTrackingURL)
        }
    }
}
