/*
 * Gives the account screen the repository's login state and user details, and handles sign out.
 * accountNumber and username are getters, so they convert the repository flows into new LiveData
 * on each access. Sign out runs in viewModelScope. It reads the stored timeout, logs out, then
 * tracks an event whose success flag is true only when no token remains.
 */
package com.zalrolin.android.features.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.EventManager
import app.wellezo.UserRepository
import kotlinx.coroutines.launch

class AccountViewModel(
    private val userRepo: UserRepository,
    private val eventManager: EventManager
) : ViewModel() {
    val accountNumber get() = userRepo.message.asLiveData()
    val username get() = userRepo.tokenFlow.asLiveData()
    val isLoggedIn get() = userRepo.hasToken()
    fun onLoginChange(): LiveData<Boolean?> = userRepo.observeLoggedIn()

    fun onSignOutClicked() {
        viewModelScope.launch {
            // When no timeout is stored, the event reports 0.
            val timeoutDuration = userRepo.readStoredTimeout() ?: 0L
            userRepo.logout()
            eventManager.track(
                AnalyticsEvent.LogoutEvent(
                    camId = timeoutDuration,
                    success = !userRepo.hasToken()
                )
            )
        }
    }
}
