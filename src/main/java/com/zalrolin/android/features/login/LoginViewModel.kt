/*
 * Checks whether login is allowed in the chosen state, performs the login and records the outcome
 * as analytics. loginUser checks the state with the location repository first, then calls the user
 * repository, and on each path sends a LoginEvent and returns a LoginResult. The remember-username
 * flag and the saved username live in the data store manager: the screen reads them as LiveData,
 * the checkbox handler writes them, and a successful login reads the flag once.
 */
package com.zalrolin.android.features.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.EventManager
import app.data.network.CdiResult
import app.datastore.DataStoreManager
import app.wellezo.LocationRepository
import app.wellezo.UserRepository
import app.util.emptyString
import com.zalrolin.android.data.enums.LoginErrors
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.CdiNetworkException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LoginViewModel(
    private val userRepo: UserRepository,
    private val locationRepository: LocationRepository,
    private val eventManager: EventManager,
    val dataStoreManager: DataStoreManager
) : ViewModel() {
    var processedResetPassword = false
        set(value) {
            field = value
        }

    /**
     * Each read calls asLiveData again, so it returns a new LiveData over the data store flow, not
     * a shared instance.
     */
    val rememberUsername: LiveData<Boolean>
        get() = dataStoreManager.rememberUsername.asLiveData()
    val username: LiveData<String>
        get() = dataStoreManager.username.asLiveData()

    fun isLoggedIn() = userRepo.hasToken()

    fun logCloseEvent() {
        eventManager.track(
            event = AnalyticsEvent.LoginClosedEvent(
                payload = hashMapOf(
                    "is_logged_in" to isLoggedIn()
                )
            )
        )
    }

    /**
     * Only CdiNetworkException is caught, so any other exception reaches the caller without a
     * tracked event.
     */
    suspend fun loginUser(username: String, password: String, state: UnitedStates): LoginResult {
        // This check runs before any network call, so a disallowed state never reaches the user
        // repository; camId is 0 because no user is known yet.
        if (!locationRepository.canLoginInState(state)) {
            val error = LoginErrors.LOCATION_NOT_ALLOWED
            eventManager.track(
                event = AnalyticsEvent.LoginEvent(
                    camId = 0L,
                    success = false,
                    failReason = error.code.toString()
                )
            )
            return LoginResult.Failed(error)
        }

        try {
            val result = userRepo.login(username, password)

            // first() reads the stored flag once, so the username is saved only after login
            // returns normally and only while the flag is true.
            if (dataStoreManager.rememberUsername.first()) {
                dataStoreManager.setUsername(username)
            }

            val userId = result.data.camId

            eventManager.track(
                event = AnalyticsEvent.LoginEvent(
                    camId = userId,
                    success = true,
                    failReason = String.emptyString()
                )
            )

            return LoginResult.Success
        } catch (error: CdiNetworkException) {
            // The server's error code selects the LoginErrors value returned below; only
            // LOCKED_OUT gets its own log message.
            val errorCode = LoginErrors.fromCode(error.errorResponse?.errorCode)
            when (errorCode) {
                LoginErrors.LOCKED_OUT -> {
                    eventManager.logError(
                        exception = error,
                        message = "User is locked out"
                    )
                }
                else -> {
                    eventManager.logError(
                        error,
                        message = "invalid login credentials"
                    )
                }
            }
            userRepo.logLoginError(
                ex = error,
                loginType = "user login attempt",
                username = username
            )

            // If errorResponse is null, toString on the null code gives the text "null" as
            // failReason.
            eventManager.track(
                event = AnalyticsEvent.LoginEvent(
                    camId = 0L,
                    success = false,
                    failReason = error.errorResponse?.errorCode.toString()
                )
            )

            return LoginResult.Failed(errorCode)
        }
    }

    fun onRememberUsernameCheckboxClicked(isChecked: Boolean) {
        // The writes run in viewModelScope, and unchecking the box also blanks the stored
        // username.
        viewModelScope.launch {
            dataStoreManager.setRememberUsername(isChecked)
            if (!isChecked) {
                dataStoreManager.setUsername(String.emptyString())
            }
        }
    }
}
