/*
 * Holds the offer shown on a details screen, loads it from the offers repository and runs the
 * claim flow. loadOffer fills a shared LiveData that claimOffer, the offer property and
 * onLoginRequestCompleted all read, so an offer must be loaded before a claim does anything. A
 * claim by a logged-out user does not reach the repository: it sets claimOfferInProgress and emits
 * a login request, and after login onLoginRequestCompleted reloads the offer, which keeps the flag
 * only while the offer is still Available. A successful claim replaces the current offer with the
 * repository's result, and a failure is logged and emitted as a one-shot string resource id.
 */
package com.zalrolin.android.features.offers.offerDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wellezo.OffersRepository
import app.wellezo.UserRepository
import app.offers.Offer
import app.util.Event
import analytics.AnalyticsEvent
import analytics.EventManager
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferStatus
import kotlinx.coroutines.launch

class OfferDetailsViewModel (private val userRepo: UserRepository,
                             private val offersRepo: OffersRepository,
                             private val eventManager: EventManager) : ViewModel() {

    /**
     * Single holder of the current offer, written both by loadOffer and by a successful claim;
     * offer reads its value synchronously, so it is null until the first load finishes.
     */
    private val _offerLiveData = MutableLiveData<Offer>()
    val offer: Offer?
        get() = _offerLiveData.value

    /**
     * The Event carries offer.requiresRegistration to the observer that handles the login request.
     */
    private val _requestLogin = MutableLiveData<Event<Boolean>>()
    val requestLogin: LiveData<Event<Boolean>>
        get() = _requestLogin

    private val _errorLiveData = MutableLiveData<Event<Int>>()
    val errorLiveData: LiveData<Event<Int>>
        get() = _errorLiveData

    /**
     * True only after a claim was blocked by a missing login; loadOffer and
     * onLoginRequestCompleted decide whether it stays set, and nothing in this class resumes the
     * claim itself.
     */
    var claimOfferInProgress = false
        private set

    fun claimOffer() {
        // Silently does nothing until loadOffer has delivered an offer.
        val offer = this._offerLiveData.value ?: return

        // Tracked before the login check, so attempts by logged-out users are counted too.
        eventManager.track(AnalyticsEvent.BonusOptInAttemptEvent(offer.offerId, offer.name))

        if (!isUserLoggedIn()) {
            claimOfferInProgress = true
            _requestLogin.value = Event(offer.requiresRegistration)
            return
        }
        claimOfferInProgress = false

        viewModelScope.launch {
            try {
                // A missing stored timeout is sent to the repository as 0.
                val sessionTimeout = userRepo.readStoredTimeout() ?: 0L
                _offerLiveData.value = offersRepo.claimOffer(offer, sessionTimeout)
            } catch (e: Exception) {
                eventManager.logError(
                    e, mapOf("offerCode" to offer.offerCode),
                    "Did not successfully claim offer code (${offer.offerCode})"
                )
                // The error reaches observers as a string resource id wrapped in an Event.
                _errorLiveData.value = Event(R.string.claim_offer_error)
            }
        }
    }

    fun isUserLoggedIn(): Boolean = userRepo.hasToken()

    /**
     * Returns the same LiveData on every call; its value is set later from the coroutine. offerId
     * is used only when both uuid and offerCode are null or blank, so the default 0 is looked up
     * in that case.
     */
    fun loadOffer(offerCode: String? = null, offerId: Long = 0, uuid: String? = null): LiveData<Offer> {
        viewModelScope.launch {
            // Lookup order: uuid, then offer code, then offer id
            val offer = if (!uuid.isNullOrBlank()) {
                offersRepo.getOfferByUuid(uuid)
            } else if (!offerCode.isNullOrBlank()) {
                offersRepo.getOfferByCode(offerCode)
            } else {
                offersRepo.getOfferById(offerId)
            }
            if (claimOfferInProgress) {
                // For example, a reload that returns an Available offer keeps the flag true, while
                // any other status or a null offer clears it.
                claimOfferInProgress = offer?.status == OfferStatus.Available
            }
            // A null lookup result is posted too, which clears the current offer.
            _offerLiveData.value = offer
        }
        return _offerLiveData
    }

    fun onLoginRequestCompleted() {
        val currentOffer = offer
        if (currentOffer != null && isUserLoggedIn()) {
            // The reload passes code and id but not uuid, so a non-blank offerCode decides the
            // lookup.
            loadOffer(currentOffer.offerCode, currentOffer.offerId)
        } else {
            claimOfferInProgress = false
        }
    }
}
