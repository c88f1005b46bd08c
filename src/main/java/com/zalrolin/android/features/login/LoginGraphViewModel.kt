/*
 * Holds mutable login-flow flags, defaulting to no registration, no password reset and funding
 * allowed, plus a read-only LiveData view of a registration success string.
 */
package com.zalrolin.android.features.login

import analytics.EventManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoginGraphViewModel(private val eventManager: EventManager) : ViewModel() {
    private val _onRegistrationSuccess = MutableLiveData<String>()
    val onRegistrationSuccess: LiveData<String> = _onRegistrationSuccess

    var launchRegistration = false

    var launchResetPassword = false

    var allowGoToFunding = true
}
