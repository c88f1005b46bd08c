/*
 * Runs a two-stage password recovery flow. setResetData publishes either the forgot-password or
 * the reset-password state as a one-shot event, and for a reset it also loads password rules into
 * their own LiveData. onFormSubmit sends each submission by state to a private method. That method
 * returns a new LiveData, set at once with a failure when input is missing, or later with the
 * repository's result inside viewModelScope. The reset path reads the token saved by setResetData,
 * so that call must come first.
 */
package com.zalrolin.android.features.login.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.data.enums.ResetPasswordErrors
import com.zalrolin.android.data.enums.ResetPasswordStates
import com.zalrolin.android.data.network.CdiNetworkException
import kotlinx.coroutines.launch
import account.history.PasswordRules
import account.history.ResetPasswordResult
import app.wellezo.UserRepository
import app.util.DateUtils
import app.util.Event
import app.util.emptyString

class ResetPasswordViewModel(private val userRepo: UserRepository) : ViewModel() {
    /**
     * Holds the user id and token, in that order; only setResetData writes it, and only the token
     * is read.
     */
    private var pwdResetInfo: Pair<String, String>? = null

    private val _passwordResetLiveData = MutableLiveData<Event<Pair<ResetPasswordStates, Pair<String, String>?>>>()
    val passwordResetLiveData: LiveData<Event<Pair<ResetPasswordStates, Pair<String, String>?>>> get() = _passwordResetLiveData

    private val _pwdRuleLiveData = MutableLiveData<PasswordRules>()
    val pwdRuleLiveData: LiveData<PasswordRules> get() = _pwdRuleLiveData

    private fun loadPasswordRequirement() {
        viewModelScope.launch {
            // Fall back to default rules when the request fails
            val pwdRule = try {
                userRepo.fetchPasswordRule()
            } catch (e: CdiNetworkException) {
                // Only CdiNetworkException is caught; any other exception thrown by the fetch is
                // not handled here.
                PasswordRules()
            }
            _pwdRuleLiveData.value = pwdRule
        }
    }

    private fun submitForgotPassword(formData: Map<String, String>): LiveData<ResetPasswordResult> {
        val result = MutableLiveData<ResetPasswordResult>()
        val last4Ssn = formData["last4ssn"] ?: String.emptyString()
        val lastName = formData["lastName"] ?: String.emptyString()
        val dob = DateUtils.convertDateFormat("MM-dd-yyyy", formData["dob"]
                ?: String.emptyString(), "yyyy-MM-dd")
        // The date is checked after conversion, so a missing dob fails this check like a missing
        // name.
        if (last4Ssn.isNotEmpty() && lastName.isNotEmpty() && dob.isNotEmpty()) {
            viewModelScope.launch {
                result.value = userRepo.submitForgotPasswordRequest(last4Ssn, lastName, dob)
            }
        } else {
            // Set synchronously, so an observer attached to the returned LiveData gets this
            // failure at once.
            result.value = ResetPasswordResult(false, ResetPasswordErrors.GENERIC_ERROR)
        }
        return result
    }

    private fun submitResetPassword(formData: Map<String, String>): LiveData<ResetPasswordResult> {
        val result = MutableLiveData<ResetPasswordResult>()
        val token = pwdResetInfo?.second ?: String.emptyString()
        val password = formData["password"] ?: String.emptyString()
        // If setResetData has not stored a pair, the token is empty and the call fails without
        // reaching the repository.
        if (!password.isBlank() && !token.isBlank()) {
            viewModelScope.launch {
                result.value = userRepo.submitResetPasswordRequest(password, token)
            }
        } else {
            result.value = ResetPasswordResult(false)
        }
        return result
    }

    fun onFormSubmit(formData: Map<String, String>, state: ResetPasswordStates): LiveData<ResetPasswordResult> {
        return when (state) {
            ResetPasswordStates.FORGOT_PASSWORD -> submitForgotPassword(formData)
            ResetPasswordStates.RESET_PASSWORD -> submitResetPassword(formData)
        }
    }

    fun setResetData(userId: String?, token: String?) {
        // Clearing the stored pair here keeps a later reset submission from reusing an earlier
        // token.
        if (userId == null || userId.isBlank() || token == null || token.isBlank()) {
            pwdResetInfo = null
            _passwordResetLiveData.value = Event(Pair(ResetPasswordStates.FORGOT_PASSWORD, null))
            return
        }
        // The rules request runs asynchronously, so the state event below can arrive before the
        // rules do.
        loadPasswordRequirement()
        pwdResetInfo = Pair(userId, token)
        _passwordResetLiveData.value = Event(Pair(ResetPasswordStates.RESET_PASSWORD, pwdResetInfo))
    }
}
