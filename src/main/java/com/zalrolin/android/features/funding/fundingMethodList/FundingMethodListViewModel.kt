/*
 * Supplies the funding method list screen. refreshFundingMethods first publishes any non-empty
 * list the repository already holds. It then fetches a fresh list in viewModelScope, republishes
 * it filtered by the requested ids, decides hasPendingOffers, and brackets the work with
 * fetchingData events and an analytics trace. getFundingAction and getNavAction turn the screen's
 * string arguments into an enum and a navigation request.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import analytics.EventManager
import app.wellezo.FundingRepository
import app.wellezo.OffersRepository
import app.wellezo.UserRepository
import app.util.Event
import com.zalrolin.android.data.enums.FundingActions
import funding.FundingMethodUi
import kotlinx.coroutines.launch

class FundingMethodListViewModel(
    val fundingRepo: FundingRepository,
    private val userRepo: UserRepository,
    private val offersRepo: OffersRepository,
    private val eventManager: EventManager
) : ViewModel() {
    private val _fundingMethods = MutableLiveData<List<FundingMethodUi>>()
    val fundingMethods: LiveData<List<FundingMethodUi>> = _fundingMethods

    private val _hasPendingOffers = MutableLiveData<Boolean>()
    val hasPendingOffers: LiveData<Boolean> = _hasPendingOffers

    private val _fetchingData = MutableLiveData<Event<Boolean>>()
    val fetchingData: LiveData<Event<Boolean>> = _fetchingData

    /**
     * Returns a list of methods which match the given fundingIds filter by id
     * returns the original list if the specified fundingIds list is empty
     *
     * @param methods the list of methods to filter
     * @param fundingIds the array of ids to match
     * @return a filtered or original list of [FundingMethodUi] items
     */
    private fun getFilteredFundingMethods(
        methods: List<FundingMethodUi>,
        fundingIds: IntArray
    ): List<FundingMethodUi> {
        // For example, ids [3, 7] keep only the methods whose method.id is 3 or 7, while an empty
        // array leaves the list unfiltered.
        return if (fundingIds.isEmpty()) {
            methods
        } else {
            methods.filter { fundingIds.contains(it.method.id) }
        }
    }

    fun getFundingAction(action: String): FundingActions {
        // Unrecognised strings fall back to DEPOSIT, the same value the fragment arguments use by
        // default.
        return FundingActions.fromString(action) ?: FundingActions.DEPOSIT
    }

    fun getNavAction(
        fundingMethod: FundingMethodUi,
        action: FundingActions,
        replaceAccount: Boolean = false,
        amount: String,
        amountWarningText: String?
    ): NavDirections {
        return FundingMethodListFragmentDirections.actionFundingMethod(
            action.name,
            fundingMethod.method.name,
            amount,
            replaceAccount,
            amountWarningText
        )
    }

    fun isUserLoggedIn(): Boolean {
        return userRepo.hasToken()
    }

    fun refreshFundingMethods(action: FundingActions, fundingIds: IntArray) {
        val list = fundingRepo.getFundingMethods(action)
        // The local list is published only when it is non-empty, so an empty list does not blank
        // the screen before the fetch finishes.
        if (list.isNotEmpty()) _fundingMethods.value = getFilteredFundingMethods(list, fundingIds)
        viewModelScope.launch {
            eventManager.startTrace("Load All Funding Methods")
            eventManager.putTraceAttribute("Load All Funding Methods", "Funding Action", action.displayName)
            // fetchingData is set to true before the fetch and to false after the offers check, so
            // observers can show progress for the whole refresh.
            _fetchingData.value = Event(true)
            val results = fundingRepo.fetchFundingMethods(action)
            // The fetched result is published even when it is empty, replacing whatever the local
            // list showed.
            _fundingMethods.value = getFilteredFundingMethods(results, fundingIds)
            // Pending offers are looked up only for non-deposit actions that returned at least one
            // method; in every other case the flag is set to false without calling offersRepo.
            if(action == FundingActions.DEPOSIT || results.isEmpty()) _hasPendingOffers.value = false else {
                val tasks = offersRepo.fetchPendingOffers()
                _hasPendingOffers.value = tasks.isNotEmpty()
            }
            _fetchingData.value = Event(false)
            eventManager.stopTrace("Load All Funding Methods")
        }
    }
}
