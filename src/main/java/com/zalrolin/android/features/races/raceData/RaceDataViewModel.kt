/*
 * Resolves one race inside a track for the race-data screen. loadTrack asks TrackRepository for
 * the track, looks up the race by number, and publishes either a RaceDataModel (track name and
 * race key) or an error through uiState. Observers only read uiState, and loadTrack writes it from
 * a coroutine in viewModelScope.
 */
package com.zalrolin.android.features.races.raceData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RaceDataViewModel(
    private val trackRepo: TrackRepository
) : ViewModel() {

    /**
     * Starts with loading false, so nothing appears to load before loadTrack is first called.
     */
    private val _uiState = MutableStateFlow(UIState<RaceDataModel>(loading = false))
    val uiState = _uiState.asStateFlow()

    fun loadTrack(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        trackKey: String?
    ) {
        viewModelScope.launch {
            // copy keeps any earlier data or error while the new load runs.
            _uiState.value = _uiState.value.copy(loading = true)

            @Suppress("TooGenericExceptionCaught")
            try {
                val trackWithItems = trackRepo.loadTrack(brisCode, trackType, trackKey)
                // A null track and a missing race number end in the same error. For example,
                // raceNumber 7 on a track with no race 7 gives "Could not load the race."
                val race = trackWithItems?.findRaceByNumber(raceNumber)
                _uiState.value = if (trackWithItems != null && race != null) {
                    UIState(false, RaceDataModel(trackWithItems.track.name, race.raceKey), null)
                } else {
                    UIState(false, null, Exception("Could not load the race."))
                }
            } catch (e: CdiNetworkException) {
                // Only a CdiNetworkException is turned into an error state here, and other
                // exceptions are not caught by this block.
                _uiState.value = UIState(loading = false, error = e)
            }
        }
    }
}
