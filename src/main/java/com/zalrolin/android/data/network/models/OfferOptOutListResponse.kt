/*
 * Carries a list of bonus short descriptions, one string per entry.
 */
package com.zalrolin.android.data.network.models

data class OfferOptOutListResponse(
        val bonusShortDescriptionList: List<String>
)
