package account.history

import app.offers.Offer
import app.util.emptyString
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.data.network.models.ClaimOfferResponse

/**
 * Represents the UI data for a returned Opt In Offer Claim result.
 */
data class ClaimOfferData(val name: String = String.emptyString(), val assignmentStatus: OfferStatus = OfferStatus.Available,
                          val offer: Offer? = null, val error: Boolean = false) {
    companion object {

        /**
         * Converts a [ClaimOfferResponse] to a [ClaimOfferData] to manage the displaying and UI state for
         * the operation
         */
        fun fromResponse(response: ClaimOfferResponse): ClaimOfferData {
            val optInResponse = response.OptIn

            if (optInResponse?.status?.code == "200") {
                return ClaimOfferData(error = true)
            }

            val statusStr = response.OptIn?.offerAssignmentStatus
            // Both "active" and "opted-in" show as Active; an unknown or missing status falls back
            // to Available.
            val status = when (statusStr) {
                "active" -> OfferStatus.Active
                "completed" -> OfferStatus.Ended
                "opted-in" -> OfferStatus.Active
                else -> OfferStatus.Available
            }
            // Only the first bonus becomes the offer; an empty or missing list leaves offer null.
            val firstBonus = response.OptIn?.bonuses?.getOrNull(0)
            val bonus = firstBonus?.let { Offer.fromOptInBonus(it, status) }

            // A missing display name becomes an empty string, so name is never null.
            return ClaimOfferData(response.OptIn?.bonusDisplayName ?: String.emptyString(), status, bonus, false)
        }
    }
}
