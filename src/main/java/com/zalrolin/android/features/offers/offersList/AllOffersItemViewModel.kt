/*
 * Loads one offer for AllOffersItemFragment. Each getOffer call builds a new LiveData that emits a
 * single repository lookup result, which may be null.
 */
package com.zalrolin.android.features.offers.offersList

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.wellezo.OffersRepository
import app.offers.Offer
import javax.inject.Inject

class AllOffersItemViewModel @Inject constructor(
    val offersRepo: OffersRepository) : ViewModel() {

    fun getOffer(offerId: Long?) : LiveData<Offer?> = liveData {
         emit(offersRepo.getOfferById(offerId))
    }
}
