/*
 * Exposes the stored remember-username flag as LiveData and writes user changes back through
 * DataStoreManager on a coroutine.
 */
package com.zalrolin.android.features.account.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.datastore.DataStoreManager
import kotlinx.coroutines.launch
import app.wellezo.UserRepository

class PreferencesViewModel(
    private val dataStoreManager: DataStoreManager,
    private val userRepo: UserRepository
) : ViewModel() {
    // A new LiveData is built from the stored flow on every access
    val rememberUsername: LiveData<Boolean>
        get() = dataStoreManager.rememberUsername.asLiveData()

    fun onRememberUsernameCheckboxClicked(isChecked: Boolean) {
        // Runs the suspending store write in viewModelScope, so it is cancelled if the view model
        // is cleared first.
        viewModelScope.launch {
            dataStoreManager.setRememberUsername(isChecked)
        }
    }
}
