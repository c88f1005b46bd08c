/*
 * Loads the details text for one race key through TrackRepository.loadTrackName and exposes it as
 * a UIState of String. The state holds data when the repository returns text, and an error when it
 * returns null or throws.
 */
package com.zalrolin.android.features.races.raceData.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventManager
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DetailsViewModel(
    private val trackRepo: TrackRepository,
    private val eventManager: EventManager
) : ViewModel() {
    private val _uiState = MutableStateFlow(UIState<String>())
    val uiState = _uiState.asStateFlow()

    fun getRaceDetails(raceKey: String) {
        // The reset happens synchronously, before the coroutine starts, so an earlier result is
        // replaced as soon as a new key is requested.
        _uiState.value = UIState()
        viewModelScope.launch {
            @Suppress("TooGenericExceptionCaught")
            try {
                val details = trackRepo.loadTrackName(raceKey)
                _uiState.value = if (details == null) {
                    UIState(loading = false, error = Exception("No race details available"))
                } else {
                    UIState(loading = false, data = details)
                }
            } catch (ee: Exception) {
                _uiState.value = UIState(loading = false, error = ee)
            }
        }
    }
}
