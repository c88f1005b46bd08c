/*
 * Loads a race, one of its runners and that runner's stats, and publishes the outcome as a whole
 * new DalteriaState through a read-only StateFlow. setRaceAndRunner and reset both cancel the
 * previous load first, so only the latest request can write state. Each outcome replaces the state
 * object entirely. tabs is rebuilt on every read from the current race's track type, so its value
 * depends on which state has been emitted.
 */
package com.zalrolin.android.features.races.dalteria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventManager
import app.wellezo.DalteriaRepository
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DalteriaViewModel @Inject constructor(
    private val trackRepo: TrackRepository,
    private val dalteriaRepo: DalteriaRepository,
    private val eventManager: EventManager
) : ViewModel() {

    private val _dalteriaState = MutableStateFlow(DalteriaState())
    val dalteriaState: StateFlow<DalteriaState> = _dalteriaState.asStateFlow()

    /**
     * Kept so that a new request or reset can cancel a load still in flight.
     */
    private var loadJob: Job? = null

    /**
     * Example: a Harness race gives Horse, Driver, Trainer, while any other type, or no race yet,
     * gives Horse, Jockey, Trainer, Sire, Dam.
     */
    val tabs: List<String> get() = mutableListOf<String>().apply {
        add("Horse")
        val jockeyOrDriverTab = when (dalteriaState.value.race?.trackType) {
            TrackType.Harness -> "Driver"
            else -> "Jockey"
        }
        add(jockeyOrDriverTab)
        add("Trainer")
        if (dalteriaState.value.race?.trackType != TrackType.Harness) {
            add("Sire")
            add("Dam")
        }
    }

    fun reset() {
        loadJob?.cancel()
        _dalteriaState.value = DalteriaState()
    }

    fun setRaceAndRunner(raceKey: String, postPosition: Int) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // A missing race or runner is thrown so that the catch below turns it into the
                // error state.
                val race = trackRepo.loadRaceByKey(raceKey) ?: throw IllegalStateException("Cannot find race key key: $raceKey")
                val runner = trackRepo.loadRunner(raceKey, postPosition)
                    ?: throw IllegalStateException("Cannot find runner with postPosition: $postPosition and raceKey: $raceKey")

                // Load the stats for the given horse
                val stats = dalteriaRepo.getRunnerStats(
                    brisCode = race.track,
                    trackType = race.trackType,
                    raceNumber = race.race,
                    programNumber = runner.programNumber,
                    dalteriaId = runner.horseId,
                    statsDuration = race.raceDate
                )

                // Null stats keep race and runner, so hasData is true together with loadingError.
                if (stats == null) {
                    _dalteriaState.value = DalteriaState(race = race, runner = runner, loadingError = true)
                } else {
                    _dalteriaState.value = DalteriaState(race = race, runner = runner, horseStats = stats)
                }
            } catch (ise: IllegalStateException) {
                // CancellationException extends IllegalStateException on the JVM, so a cancelled
                // load is rethrown here instead of being logged and overwriting state.
                if (ise is CancellationException) throw ise
                eventManager.logError(
                    exception = ise,
                    data = mapOf("raceKey" to raceKey, "postPosition" to postPosition),
                    message = "Failed to load data for Dalteria")
                // Race and runner are dropped, so hasData is false.
                _dalteriaState.value = DalteriaState(loadingError = true)
            }
        }
    }
}
