/*
 * Extends LegacyApiResponseWrapper with an OptIn that may be null, and defines the string
 * constants for offer types and assignment statuses.
 */
package com.zalrolin.android.data.network.models

data class ClaimOfferResponse(val OptIn: OptIn?) : LegacyApiResponseWrapper() {
    companion object {
        const val OFFER_TYPE_BONUS = "BONUS"
        const val OFFER_TYPE_PROMO = "PROMO"
        const val OFFER_ASSIGNMENT_STATUS_OPTED_IN = "opted-in"
        const val OFFER_ASSIGNMENT_STATUS_COMPLETED = "completed"
        const val OFFER_ASSIGNMENT_STATUS_ACTIVE = "active"
    }
}
