/*
 * Holds the will-pays state for one race. onInit marks the state as loading, stores the track
 * code, track type and race number, then registers the repository poller with the lifecycle owner.
 * The poller's callback replaces the state with the received list or with an error.
 */
package com.zalrolin.android.features.races.raceData.willpays

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.racing.WillPay
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.UIState
import com.zalrolin.android.utilities.LifecyclePoller
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class WillPaysViewModel(private val trackRepo: TrackRepository): ViewModel() {

    private val _uiState: MutableStateFlow<UIState<List<WillPay?>?>> = MutableStateFlow(UIState(false))
    val uiState = _uiState.asStateFlow()

    private lateinit var brisCode: String
    private lateinit var trackType: TrackType
    private var raceNumber: Int = 0

    // Created on first use, after onInit has set the race parameters
    private val poller by lazy {
        // A non-null result becomes data and a null result becomes an error; both clear the
        // loading flag.
        trackRepo.pollWillPays(
            brisCode,
            trackType,
            raceNumber
        ) { willPays ->
            _uiState.value = if (willPays != null)
                UIState(false, data = willPays)
            else
                UIState(false, error = Exception("No WillPays Data"))
        }
    }

    fun onInit(brisCode: String, trackType: TrackType, raceNumber: Int, lifecycleOwner: LifecycleOwner) {
        // Copies the current state with its first argument set to true, keeping any earlier data
        // while the poller starts.
        _uiState.value = _uiState.value.copy(true)
        this.brisCode = brisCode
        this.trackType = trackType
        this.raceNumber = raceNumber
        // The lazy poller is built on this first access and reads the fields just assigned above,
        // so they must be set first. Later onInit calls reuse the poller built with the first
        // values.
        poller.registerPollingState(lifecycleOwner)
    }
}
