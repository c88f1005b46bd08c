/*
 * Holds the header and polled scratches-and-changes state for one race screen. setRace loads the
 * track through the repository, publishes the track and race pair that drives the header, and, if
 * the race number is found, forwards each polling result into one shared mediator. Every other
 * public LiveData is derived from that mediator: the deduplicated track conditions with a local
 * timestamp, and three outputs that emit for mutually exclusive cases of empty or non-empty race
 * and change data. Nothing reaches these outputs until setRace has run and found the race.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.racing.Race
import app.racing.ScratchesChanges
import app.racing.ScratchesChangesEntry
import app.racing.TrackWithItems

import app.util.DateUtils

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository

import kotlinx.coroutines.launch

import java.util.Date
import java.util.Locale

class ScratchesChangesViewModel(
        private val trackRepo: TrackRepository
) : ViewModel() {

    /**
     * First is the loaded track and second is the matching race; either may be null.
     */
    private val _trackRaceLiveData = MutableLiveData<Pair<TrackWithItems?, Race?>>()
    /**
     * Receives every polled snapshot; the outputs built in the init blocks below observe it.
     */
    private val _scratchesChangesPollingLiveData = MediatorLiveData<ScratchesChanges>()

    val headerLiveData : LiveData<Pair<String?, String?>> = _trackRaceLiveData.map { trackRacePair ->
        val trackWithItems = trackRacePair.first
        val race = trackRacePair.second
        // For example, race 3 gives "Race 3", and a missing race leaves null.
        val raceNumberAsString = race?.race?.let { "Race $it" }
        val trackName = trackWithItems?.track?.name?.toUpperCase(Locale.getDefault())
        Pair(trackName, raceNumberAsString)
    }

    val raceConditions: LiveData<Pair<String?, String?>>

    init {

        val localRaceConditions = _scratchesChangesPollingLiveData.map {
            val raceConditionsAsString = it.trackConditions
            //update our latest time.
            val raceConditionsLatestUpdate = DateUtils.format2(Date(), "h:mm a")
            Pair(raceConditionsAsString, raceConditionsLatestUpdate)
        }

        val mediator = MediatorLiveData<Pair<String?, String?>>()
        // Captured by the lambda, so the last emitted pair survives across emissions.
        var previousValue: Pair<String?, String?>? = null;

        // only emit when the value actually changes
        mediator.addSource(localRaceConditions) {
            // Pair compares by value, so the same conditions polled twice within one minute are
            // dropped, while a new minute changes the pair and emits.
            if(it != previousValue){
                previousValue = it
                mediator.postValue(it)
            }
        }
        raceConditions = mediator
    }

    val allRacesMapIsEmpty: LiveData<Unit>
    val changesListIsEmpty: LiveData<Map<String, List<ScratchesChangesEntry>>>

    init {
        // Only snapshots whose race map is empty get through; otherwise the last value is kept.
        val localAllRacesMapIsEmpty = MediatorLiveData<ScratchesChanges>()
        localAllRacesMapIsEmpty.addSource(_scratchesChangesPollingLiveData) {
            if(it?.allRacesMap?.isEmpty() == true){
                localAllRacesMapIsEmpty.value = it
            }
        }
        // Mapping to Unit tells observers only that this case happened.
        allRacesMapIsEmpty = localAllRacesMapIsEmpty.map {
            Unit
        }

        val localChangesListEmpty = MediatorLiveData<ScratchesChanges>()
        localChangesListEmpty.addSource(
            _scratchesChangesPollingLiveData
        ) {
            // The == true comparison turns a null list into false, so null data never matches.
            val isChangesEmpty = it?.runnerChanges?.isEmpty() == true
            val isRacesNotEmpty = it?.allRacesMap?.isNotEmpty() == true
            if(isChangesEmpty && isRacesNotEmpty){
                localChangesListEmpty.value = it
            }
        }

        // The full race map is exposed so races can still be listed when there are no changes.
        changesListIsEmpty = localChangesListEmpty.map {
            it.allRacesMap
        }
    }



    val allRacesNotEmpty: LiveData<Pair<Map<String, List<ScratchesChangesEntry>>, List<ScratchesChangesEntry>>>

    init {

        val mediator = MediatorLiveData<ScratchesChanges>()
        mediator.addSource(
            _scratchesChangesPollingLiveData
        ) {
            // Holds true when runnerChanges is non-null and has entries.
            val isChangesEmpty = it?.runnerChanges?.run{
                this != null && this.isNotEmpty()
            } == true
            val isRacesNotEmpty = it?.allRacesMap?.run{
                this != null && this.isNotEmpty()
            } == true
            // This needs both lists non-empty, so it never overlaps the two cases above.
            if(isChangesEmpty && isRacesNotEmpty){
                mediator.value = it
            }
        }

        allRacesNotEmpty = mediator.map {
            Pair(it.allRacesMap, it.runnerChanges)
        }
    }

    /**
     * The body runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun setRace(brisCode: String, trackType: TrackType, raceNumber: Int, trackKey: String?, lifecycleOwner: LifecycleOwner, pollingState: Lifecycle.State){
        viewModelScope.launch {
            val trackWithItems = trackRepo.loadTrack(brisCode, trackType, trackKey)
            // Takes the first race whose number equals raceNumber; it is null if there is none or
            // the track failed to load.
            val raceWithItems = trackWithItems?.races?.find {
                it.race == raceNumber
            }
            // All races of the track go to polling, with an empty list when there is no track.
            val allRacesWithItems = trackWithItems?.races ?: emptyList<Race>()
            // Set before polling starts, so the header updates even when the race is not found.
            _trackRaceLiveData.value = Pair(trackWithItems, raceWithItems )
            raceWithItems?.let { race ->
               val raceChangesPollingLiveData = trackRepo.pollAllRaceScratchesChanges(race.track, race.trackType, race.race, allRacesWithItems)
                raceChangesPollingLiveData.registerPollingState(lifecycleOwner, pollingState)
                _scratchesChangesPollingLiveData.addSource(raceChangesPollingLiveData.liveData)
                {
                    // Each polled snapshot is forwarded unchanged.
                    _scratchesChangesPollingLiveData.value = it
                }
            }
        }
    }
}
