/*
 * Loads one offer for display and publishes it as a state flow. A coroutine started at
 * construction reads the offer and claim ids from saved state, fetches the claim summary only if a
 * claim id exists, then fetches the offer and writes a single final state.
 */
package com.zalrolin.android.features.offers.offerDetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.features.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offers.Offer
import app.wellezo.OffersRepository

class ClaimedOfferDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val offersRepo: OffersRepository
) : ViewModel() {
    /**
     * Holds the default UIState until the init coroutine replaces it.
     */
    private val _uiState = MutableStateFlow(UIState<Offer>())
    val uiState = _uiState.asStateFlow()

    init {
        val offerId = savedStateHandle.get<Long?>("OFFER_ID")
        val offerClaimId = savedStateHandle.get<Int?>("OFFER_CLAIM_ID")

        viewModelScope.launch {
            val offerClaim = offerClaimId?.let {
                offersRepo.getOfferSummaryById(it)
            }
            // Without a claim the plain offer is shown; otherwise the claim details are merged in
            val offer = if (offerClaim == null) {
                offersRepo.getOfferById(offerId)
            } else {
                // If the offer lookup returns null, the safe call skips the merge and the offer
                // stays null.
                offersRepo.getOfferById(offerId)?.withClaimedDetails(offerClaim)
            }
            // A missing offer becomes an error naming the id; an absent id prints as "null".
            val error = if (offer == null) Exception("OfferId $offerId not found") else null
            _uiState.value = _uiState.value.copy(loading = false, data = offer, error = error)
        }
    }
}
