/*
 * Gives a screen read access to the signed-in user, account number, funding state and feature
 * toggles held in repositories, and logs navigation and home-screen analytics events. State is
 * passed through rather than stored: accountNumber and each toggle method wrap a repository flow
 * in a new LiveData on every read or call. On creation it launches a coroutine that fetches the
 * account if the account number reads as blank.
 */
package com.zalrolin.android.features

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import account.history.UserInfo
import analytics.AnalyticsEvent
import analytics.EventManager
import app.wellezo.FeatureToggleRepository
import app.wellezo.FundingRepository
import app.wellezo.UserRepository
import com.zalrolin.android.data.enums.FeatureToggles
import kotlinx.coroutines.launch

class ZalrolinDrawerViewModel(
    private val featureToggleRepo: FeatureToggleRepository,
    private val userRepo: UserRepository,
    private val fundingRepo: FundingRepository,
    private val eventManager: EventManager
) : ViewModel() {

    val onUserLoggedOut = userRepo.logoutEvent

    val userInfo: UserInfo?
        get() = userRepo.userInfo

    val accountNumber: LiveData<String>
        get() = userRepo.message.asLiveData()

    init {
        // Loads the account when no account number is known yet
        viewModelScope.launch {
            if (accountNumber.value.isNullOrBlank())
                userRepo.fetchMyAccount()
        }
    }

    fun isFirstTimeDeposit(): Boolean = fundingRepo.isNoneAvailable

    /**
     * Observe the returned LiveData; each call yields another instance.
     */
    fun offersFeatureToggle(): LiveData<Boolean> =
        featureToggleRepo.observeToggle(FeatureToggles.SHOW_OFFERS).asLiveData()

    fun evtaVioFeatureToggle(): LiveData<Boolean> =
        featureToggleRepo.observeToggle(FeatureToggles.MY_BETS).asLiveData()

    fun chatFeatureToggle(): LiveData<Boolean> =
        featureToggleRepo.observeToggle(FeatureToggles.SHOW_CHAT).asLiveData()

    fun userInfoChanged(): LiveData<UserInfo?> = userRepo.userInfoLive

    /**
     * A token made only of spaces still counts as logged in.
     */
    fun isUserLoggedIn() = !userRepo.getToken().isNullOrEmpty()

    fun logDestination(destinationName: String) {
        eventManager.log(AnalyticsEvent.NavigationEvent(destinationName))
    }

    fun logHomeScreen() {
        eventManager.log(AnalyticsEvent.HomeScreenViewedEvent())
    }
}
