/*
 * Gives a screen its list of offers as LiveData, filtered by the chosen tab and by the user's
 * login state. getOffers switches on the login state. For each login value it builds a list of
 * statuses that follows the tab in selectedOffersList, asks the repository for matching offers,
 * and sorts each result it gets. The tab is read again every time a result arrives, so the sorting
 * follows the tab chosen at that moment.
 */
package com.zalrolin.android.features.offers.offersList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.wellezo.OffersRepository
import app.wellezo.UserRepository
import app.offers.Offer
import com.zalrolin.android.data.enums.offers.OfferStatus

class OffersListViewModel(
        private val offersRepo: OffersRepository,
        private val userRepo: UserRepository) : ViewModel() {

    enum class OfferListTypes(val displayName: String) {
        ALL("All"),
        ACTIVE("Active"),
        ENDED("Ended")
    }

    /**
     * A null login value counts as logged out.
     */
    val userLoginState: LiveData<Boolean> get() = userRepo.observeLoggedIn().map { it == true }

    private val selectedOffersList = MutableLiveData<OfferListTypes>()
    var visibleOffersList: OfferListTypes
        get() = selectedOffersList.value ?: OfferListTypes.ALL
        set(value) {
            selectedOffersList.value = value
        }

    var selectedOfferId: Long = 0

    fun getOffers(): LiveData<List<Offer>> {
        return userLoginState.switchMap {
            // When the user is logged out, the tab goes back to ALL before the status filter is
            // built.
            if (!it) {
                visibleOffersList = OfferListTypes.ALL
            }

            val allList = when(it) {
                true -> listOf(OfferStatus.Available, OfferStatus.Active)
                else -> listOf(OfferStatus.Available)
            }

            val statusesListSwitchMap = selectedOffersList.map {
                when(it) {
                    OfferListTypes.ALL, null -> allList
                    OfferListTypes.ACTIVE -> listOf(OfferStatus.Active)
                    OfferListTypes.ENDED -> listOf(OfferStatus.Ended,
                        OfferStatus.Available,
                        OfferStatus.Active)
                }
            }

            val offersListLiveData = offersRepo.getOffersLiveData(statusesListSwitchMap, it).load(false)

            offersListLiveData.map { resource ->
                val offerList = resource.data ?: listOf()
                // This reads the tab at the moment the result arrives, which may not be the tab
                // that chose the statuses.
                when (visibleOffersList) {
                    OfferListTypes.ALL -> offerList.map { it.offer }.sortedWith(AllOffersComparator())
                    OfferListTypes.ACTIVE -> offerList.map { it.offer }.sortedWith(ActiveOffersComparator())
                    // ENDED gives one entry per claim. An offer with no claims drops out, and an
                    // offer with three claims shows up three times.
                    OfferListTypes.ENDED -> offerList.flatMap { offer ->
                        offer.claims.map { offer.offer.withClaimedDetails(it) }
                    }.sortedWith(EndedOffersComparator())
                }
            }
        }
    }
}
