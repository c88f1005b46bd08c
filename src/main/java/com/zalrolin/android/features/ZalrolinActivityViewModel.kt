/*
 * Activity-level view model that runs the one-time app initialization, tracks in-app update
 * checks, merges spinner requests into one loading flag, and hands login, logout, location and
 * feature toggle work to repositories. Initialization reports success or failure through a
 * one-shot event. Update status from AppUpdateManager is remapped while an instant check is
 * running. A check marks itself active when it starts, and only onInAppUpdateCheckComplete clears
 * that mark, so no further check can start until it is called.
 */
package com.zalrolin.android.features

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.data.network.CdiResource
import app.wellezo.FeatureToggleRepository
import app.wellezo.FundingRepository
import app.wellezo.LocationRepository
import app.wellezo.OffersRepository
import app.wellezo.UserRepository
import app.util.Event
import account.history.FeatureToggleState
import analytics.EventManager
import com.zalrolin.android.ZalrolinApp
import com.zalrolin.android.appComponents.appUpdate.AppUpdateManager
import com.zalrolin.android.appComponents.appUpdate.UpdateStatus
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.UnitedStates
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ZalrolinActivityViewModel(
    app: Application,
    private val featureToggleRepository: FeatureToggleRepository,
    private val userRepository: UserRepository,
    private val fundingRepository: FundingRepository,
    private val appUpdateManager: AppUpdateManager,
    private val eventManager: EventManager,
    private val offersRepo: OffersRepository,
    private val locationRepo: LocationRepository
): AndroidViewModel(app) {

    private val cdiApp: ZalrolinApp
        get() = getApplication<Application>() as ZalrolinApp

    val loginState: LiveData<Boolean?> = userRepository.observeLoggedIn()

    val updateAvailability: LiveData<Event<UpdateStatus>>

    val activityInit: LiveData<Event<Boolean>>
        get() = _activityInitComplete

    val loadingSpinner: LiveData<Boolean>
        get() = _loadingSpinner

    val inAppUpdateCheckActive: Boolean
        get() = _inAppUpdateCheckActive

    private val _activityInitComplete = MutableLiveData<Event<Boolean>>()
    private val _loadingSpinner = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Keys of callers that currently want the spinner. Because it is a set, registering the same
     * key twice counts once, and a single removal clears it.
     */
    private val showProgressRequests = mutableSetOf<Int>()

    /**
     * The spinner state most recently posted to [_loadingSpinner].
     */
    private var spinnerRequested = false

    /**
     * The in-app update check is active
     */
    private var _inAppUpdateCheckActive = false

    /**
     * Set by runInstantUpdateCheck and cleared by a forced manual check. The updateAvailability
     * mapping reads it each time a status arrives.
     */
    private var instantUpdate = false

    init {
        // While instantUpdate is true, both UpToDate and Downloaded are emitted as
        // UpToDate(false), because instantUpdate.not() is false at that point. Every other status,
        // and every status outside instant mode, passes through unchanged.
        updateAvailability = appUpdateManager.status.map { event ->
            if (instantUpdate) {
                val status = event.peekContent()
                if (status is UpdateStatus.UpToDate || status is UpdateStatus.Downloaded) {
                    return@map Event(UpdateStatus.UpToDate(instantUpdate.not()))
                }
            }
            event
        }
    }

    /**
     * Starts the update check unless one is already active.
     * @param isForced When `true`, clears the instant update flag.
     *
     * @return `True` when update check was started. `False` when check is already active.
     */
    private fun onInAppUpdateCheckStart(isForced: Boolean): Boolean {
        // A manual check clears instant mode so that its results reach observers unmapped.
        if (isForced) instantUpdate = false
        if (_inAppUpdateCheckActive.not()) {
            startInAppUpdateCheck()
            return true
        }
        return false
    }

    private fun startInAppUpdateCheck() {
        _inAppUpdateCheckActive = true
        AppUpdateManager.enqueueManualCheck(getApplication<Application>())
    }

    private fun updateLoadingSpinner() {
        // Posts only when the state flips. Registering keys 1 and 2 posts true once, removing 1
        // posts nothing, and removing 2 posts false.
        val activeProgress = showProgressRequests.size > 0
        if (spinnerRequested != activeProgress) {
            spinnerRequested = activeProgress
            _loadingSpinner.postValue(activeProgress)
        }
    }

    /**
     * Initializes the app. This should only happen once.
     */
    fun initActivity(reinitialize: Boolean = false) {
        // Runs when no result has been posted yet or the last result was false, so a failed init
        // is retried on the next call. Passing reinitialize forces a rerun.
        if (_activityInitComplete.value?.peekContent() != true || reinitialize) {
            viewModelScope.launch {
                val result = try {
                    cdiApp.initApp(reinitialize)
                    Event(true)
                } catch (t: Throwable) {
                    eventManager.logError(t)
                    Event(false)
                }
                _activityInitComplete.postValue(result)
            }
        }
    }

    fun isUpdateNoticeTimeoutExpired(): Boolean {
        return userRepository.isSessionExpired()
    }

    fun onInAppUpdateCheckComplete() {
        // The active flag is cleared before the availability refresh is launched, so a new check
        // may start while that refresh is still running.
        _inAppUpdateCheckActive = false
        viewModelScope.launch {
            val app = getApplication<Application>()
            userRepository.updateSessionTimestamp(null)
            appUpdateManager.checkUpdateAvailability(app, true)
        }
    }

    fun onUserLoggedIn() {
        viewModelScope.launch {
            // Each coroutineScope waits for its children, so offers are cleared before funding
            // methods are fetched.
            coroutineScope {
                offersRepo.clearOffers()
            }
            coroutineScope {
                fundingRepository.fetchFundingMethods(FundingActions.DEPOSIT)
            }
        }
    }

    fun onUserLoggedOut() {
        fundingRepository.clearMethods()
        fundingRepository.resetBalance()
    }

    suspend fun fetchState(latitude: Double, longitude: Double): UnitedStates {
        return locationRepo.fetchState(latitude, longitude)
    }

    fun pollFeatureToggles(): LiveData<CdiResource<List<FeatureToggleState>>> {
        return featureToggleRepository.fetchFeatureToggles(true)
    }

    /**
     * Add a new spinner request to the list and trigger update
     */
    fun registerSpinnerRequest(spinnerKey: Int) {
        showProgressRequests.add(spinnerKey)
        updateLoadingSpinner()
    }

    /**
     * Remove a spinner request from the list and trigger update
     */
    fun removeSpinnerRequest(spinnerKey: Int) {
        showProgressRequests.remove(spinnerKey)
        updateLoadingSpinner()
    }

    fun runInstantUpdateCheck() {
        // This guard keeps instant mode from being switched on while another check is already
        // running. Passing false keeps the flag that was just set.
        if (_inAppUpdateCheckActive.not()) {
            instantUpdate = true
            onInAppUpdateCheckStart(false)
        }
    }
    /**
     * Returns false when a check is already active, but instantUpdate has been cleared even in
     * that case.
     */
    fun runManualUpdateCheck(): Boolean {
        return onInAppUpdateCheckStart(true)
    }

    fun setUpdateNoticeTimeout() {
        appUpdateManager.refreshSessionTimestamp()
    }

    fun whenInstantUpdateFeatureChanged(): LiveData<Boolean> {
        val toggleLiveData = featureToggleRepository.observeToggle(FeatureToggles.INSTANT_UPDATE)
            .asLiveData()
        val mediator = MediatorLiveData<Boolean>()
        // prevValue is captured separately for each returned mediator. The first toggle value only
        // seeds it, so observers hear only later changes. For example, the values true, true,
        // false post a single false.
        var prevValue: Boolean? = null
        mediator.addSource(toggleLiveData) { toggleValue ->
            if (prevValue == null) {
                prevValue = toggleValue
            }

            if (toggleValue != prevValue) {
                prevValue = toggleValue
                mediator.postValue(toggleValue)
            }
        }
        return mediator
    }
}
