/*
 * Exposes a track's data and favorite state to a race picker as LiveData. isFavoriteTrack is
 * shared: toggleFavorite sets it before its request, so favoriteObservable drops the matching
 * repository update and emits only changes it has not yet recorded.
 */
package com.zalrolin.android.features.races.program.racePicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.wellezo.UserRepository
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class RacePickerViewModel(private val trackRepo: TrackRepository,
                          private val userRepo: UserRepository): ViewModel() {

    /**
     * Last known favorite state, compared against each flow emission and flipped by
     * toggleFavorite.
     */
    var isFavoriteTrack = false
    fun isUserLoggedIn() = userRepo.hasToken()

    fun getRaceConditions(trackKey: String) =
        trackRepo.observeTrackLiveData(trackKey)


    fun getTrack(trackKey: String) = liveData {
        emit(trackRepo.loadBasicTrack(trackKey))
    }

    fun favoriteObservable(brisCode: String, trackType: TrackType): LiveData<Boolean> {
        // A non-null track means favorite; with the flag false, a track emission passes as true
        // once and repeats are filtered out.
        return trackRepo.observeTrackFlow(brisCode, trackType)
                .map { t -> !(t == null) }
                .filter { f -> f != isFavoriteTrack }
                .onEach { isFavoriteTrack = it }
                .asLiveData()
    }

    fun toggleFavorite(brisCode: String, trackType: TrackType): LiveData<Boolean> {
        // Flip the flag right away; it is restored if the request fails.
        val oldval = isFavoriteTrack
        isFavoriteTrack = !isFavoriteTrack
        return liveData {
            try {
                // Receives the pre-toggle state, not the new one.
                trackRepo.toggleFavorite(brisCode, trackType, oldval)
                // True means only that the request succeeded.
                emit(true)
            } catch (e: CdiNetworkException) {
                isFavoriteTrack = oldval
                emit(false)
            }
        }
    }
}
