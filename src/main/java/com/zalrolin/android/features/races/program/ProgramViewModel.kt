package com.zalrolin.android.features.races.program

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bet.MultiRaceBet
import app.bet.Wager
import app.wellezo.FeatureToggleRepository
import app.wellezo.UserRepository
import app.wellezo.WagerRepository
import app.racing.Race
import app.racing.Runner
import app.util.CurrencyUtils
import analytics.EventManager
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.wagering.QuickBet
import com.zalrolin.android.data.network.models.wagering.buildRunnerList
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.video.PlaybackState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProgramViewModel(
        private val trackRepo: TrackRepository,
        private val wagerRepo: WagerRepository,
        private val userRepo: UserRepository,
        private val featureToggleRepo: FeatureToggleRepository,
        private val eventManager: EventManager
) : ViewModel() {

    private val _programState = MutableStateFlow(ProgramState())
    private val _favoriteTrackState = MutableStateFlow(ProgramFavoriteState())

    val programState = _programState.asStateFlow()
    val favoriteTrackState = _favoriteTrackState.asStateFlow()

    private lateinit var brisCode: String
    private lateinit var trackType: TrackType
    /**
     * Built once, on first access, from whatever brisCode and trackType hold then. So
     * onProgramLoaded must assign both fields before touching it, and later calls with other
     * values keep reusing the first poller.
     */
    private val raceConditionsPoller by lazy { trackRepo.getRaceConditionsPoller(brisCode, trackType) }

    fun isUserLoggedIn(): Boolean {
        return userRepo.hasToken()
    }

    fun onFavoriteToggleClicked(brisCode: String, trackType: TrackType) {
        val isFavorite = _favoriteTrackState.value.isFavorite
        // Optimistic flip so the UI reacts at once; the response below then overrides it.
        _favoriteTrackState.value = _favoriteTrackState.value.copy(isFavorite = !isFavorite)
        viewModelScope.launch {
            try {
                val favoriteResponse = trackRepo.toggleFavorite(
                    brisCode = brisCode,
                    type = trackType,
                    isFavorite = isFavorite
                )
                _favoriteTrackState.value = _favoriteTrackState.value.copy(
                    toggleSuccess = true,
                    iconClicked = true,
                    isFavorite = favoriteResponse
                )
            } catch (e: CdiNetworkException) {
                // On failure the pre-click value is restored and toggleSuccess is cleared.
                _favoriteTrackState.value = _favoriteTrackState.value.copy(
                    toggleSuccess = false,
                    iconClicked = true,
                    isFavorite = isFavorite
                )
            }
        }
    }

    /**
     * Registers the [raceConditionsPoller] with the given lifecycle owner, loads the track
     * and processes a passed quick bet.
     */
    fun onProgramLoaded(
        pollingLifecycleOwner: LifecycleOwner,
        raceConditionsPollingState: Lifecycle.State,
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int? = null,
        trackKey: String? = null,
        quickBetData: String? = null,
        coroutineContext: CoroutineContext = Dispatchers.IO,
    ) {
        this.brisCode = brisCode
        this.trackType = trackType

        // Must stay after the two assignments above; reading the poller earlier throws
        // UninitializedPropertyAccessException on the lateinit fields.
        raceConditionsPoller.registerPollingState(pollingLifecycleOwner, raceConditionsPollingState)

        viewModelScope.launch {
            // Clears any previous error and reads the past-performance toggle once per load.
            _programState.value = _programState.value.copy(
                    loading = true,
                    error = null,
                    showPastPerformance = FeatureToggles.SHOW_PAST_PERFORMANCE.enabled
            )
            wagerRepo.loadBetAmounts()

            try {
                val track = trackRepo.loadTrack(brisCode, trackType, trackKey)
                        ?: throw IllegalStateException("No Track found for brisCode $brisCode and trackType $trackType")

                _favoriteTrackState.value = _favoriteTrackState.value.copy(
                    isFavorite = track.isFavorite
                )

                // Determine the race to show (visible > event > current > first one)
                val currentVisibleRaceNumber = _programState.value.visibleRace?.race
                // A race already visible is kept across reloads, then the requested raceNumber,
                // then the track's current race, then the first race.
                val eventRecentFirstRace = track.races.firstOrNull { it.race == currentVisibleRaceNumber }
                        ?: track.races.firstOrNull { it.race == raceNumber } ?: track.currentRace()
                        ?: track.races.first()

                // Cannot place quick bet on races that are already off
                if (eventRecentFirstRace.raceStatus < TrackRaceStatus.OFF) {
                    // Runs before the state below is published, so isLoading stays true until the
                    // quick bet has been handed over or dropped. The check relies on
                    // TrackRaceStatus ordering every pre-OFF status before OFF.
                    processQuickBet(quickBetData, track.track.raceDate, coroutineContext)
                }

                // Update the track data
                _programState.value = _programState.value.copy(
                        loading = false,
                        track = track,
                        visibleRace = eventRecentFirstRace
                )
            } catch (error: CdiNetworkException) {
                // Clearing track makes onRaceSelected and onRaceListPositionChanged no-ops until a
                // load succeeds.
                _programState.value = _programState.value.copy(
                        loading = false,
                        error = error,
                        track = null
                )
            } catch (error: IllegalStateException) {
                // Also reached when loadTrack returns null, through the IllegalStateException
                // thrown above.
                _programState.value = _programState.value.copy(
                        loading = false,
                        error = error,
                        track = null
                )
            }
        }
    }

    /**
     * Process a quick bet, meaning: build it and hand it to the wager repository.
     *
     * @param quickBetData to be placed.
     * @param raceDate of the track on which to place the quickBet.
     * @param backgroundContext to deserialize the quick bet.
     */
    private suspend fun processQuickBet(quickBetData: String?, raceDate: String, backgroundContext: CoroutineContext) {
        // Ensure an active quick bet has been passed, else short-circuit
        val quickBet = QuickBet.fromJson(quickBetData, backgroundContext) ?: return

        // Grab the prescribed bet type for the passed quick bet
        val betTypes = wagerRepo.getBetTypesForRace(quickBet.trackCode, quickBet.trackType, quickBet.raceNumber, raceDate)
        // A bet type code that the race does not offer silently drops the quick bet.
        val betType = betTypes.firstOrNull { it.betTypeCode == quickBet.betType } ?: return

        // Load the bet amounts and compute the amount for the bet type
        wagerRepo.loadBetAmounts()
        // Depends on the loadBetAmounts call just above, since the amount is taken from the
        // amounts loaded for this bet type.
        val amount = CurrencyUtils.total(wagerRepo.getBetAmountsFor(betType), quickBet.betAmount)

        // Construct the quick bet
        val properQuickBet = quickBet.copy(
                betAmount = amount
        )

        // Construct a valid wager-shell from the quick bet and the bet-type
        val wager = Wager.create(
                properQuickBet.trackCode,
                properQuickBet.trackType,
                properQuickBet.raceNumber,
                betType,
                properQuickBet.betModifier,
                amount
        )

        // A multi-race bet covers numPositions consecutive races from its starting race. For
        // example, a start at race 5 with 3 positions loads races 5, 6 and 7, passed to
        // buildRunnerList as legs 1, 2 and 3.
        if (wager is MultiRaceBet) {
            // Grab all the races from the bet position on
            val races = wager.raceNumber until (wager.raceNumber + betType.betTypeCode.numPositions)

            // Map the races to their runner lists and flatten them
            val multiRaceBetRunners = races.map { raceNumber ->
                // Load the runners of the given race number
                val runners = loadRunners(properQuickBet.trackCode, properQuickBet.trackType, raceNumber, raceDate)

                // Map the runners to a valid race runner list
                properQuickBet.buildRunnerList(runners, raceNumber - wager.raceNumber + 1, wager.raceCount)
            }.flatten()

            // Hand the quick bet over to the wager repository
            wagerRepo.placeQuickBet(quickBet = properQuickBet, betType = betType, selectedRunners = multiRaceBetRunners)

        } else {

            // Load the runners of the current race
            val runners = loadRunners(properQuickBet.trackCode, properQuickBet.trackType, properQuickBet.raceNumber, raceDate)

            // Map the runners to a valid race runner list
            val raceRunner = properQuickBet.entries.keys.map { entry ->
                properQuickBet.buildRunnerList(runners, entry, wager.raceCount)
            }.flatten()

            // Hand the quick bet over to the wager repository
            wagerRepo.placeQuickBet(quickBet = properQuickBet, betType = betType, selectedRunners = raceRunner)
        }
    }

    /**
     * Loads a list of runners from the [trackRepo].
     */
    private suspend fun loadRunners(brisCode: String, trackType: TrackType, raceNumber: Int, raceDate: String?): List<Runner>? {
        // A failed load is logged with its context and returns null rather than aborting the quick
        // bet.
        val raceKey = Race.buildRaceKey(brisCode, trackType, raceNumber, raceDate)
        return try {
            trackRepo.loadRunners(brisCode, trackType, raceNumber, raceKey, true)
        } catch (error: CdiNetworkException) {
            eventManager.logError(error, mapOf(
                    "brisCode" to brisCode,
                    "trackType" to trackType,
                    "raceNumber" to raceNumber,
                    "raceDate" to raceDate
            ), "Could not load runners while processing a quick bet")
            null
        }
    }

    /**
     * Updates the program state with a new visible race.
     */
    fun onRaceSelected(raceNumber: Int) {
        // Selected race is still the visible one
        if (raceNumber == _programState.value.visibleRace?.race) return

        // Grab the track, short-circuit if none could be found.
        val track = _programState.value.track ?: return

        // Look for the race by raceNumber
        val race = track.races.firstOrNull { it.race == raceNumber } ?: return

        // Push the changes to the state
        _programState.value = _programState.value.copy(
                visibleRace = race
        )
    }

    /**
     * position must be a valid index into track.races, or the lookup below throws.
     */
    fun onRaceListPositionChanged(position: Int) {
        // Nothing to do if the position still shows the visible race.
        if (position == _programState.value.visibleRacePosition) return

        // Grab the track, short-circuit if none could be found.
        val track = _programState.value.track ?: return
        // The race that should be visible next.
        val nextRace = track.races[position]

        // Delegating reapplies the same-race check by race number, so a position change that lands
        // on the visible race does nothing.
        onRaceSelected(nextRace.race)
    }

    /**
     * Update program layout state as video is toggled on and off.
     */
    fun onVideoStateChanged(playbackState: PlaybackState) {
        // A disabled toggle overrides any playback state.
        if (!FeatureToggles.SHOW_VIDEO.enabled) {
            _programState.value = _programState.value.copy(
                    programLayoutState = ProgramLayoutState.VIDEO_DISABLED
            )
            return
        }

        val newLayoutState = when (playbackState) {
            is PlaybackState.NoVideo -> ProgramLayoutState.VIDEO_DISABLED
            is PlaybackState.Stopped -> ProgramLayoutState.VIDEO_STOPPED
            is PlaybackState.Playing -> ProgramLayoutState.VIDEO_PLAYING
        }

        _programState.value = _programState.value.copy(
            programLayoutState = newLayoutState
        )
    }

    /**
     * Responds to a feature toggle event, hiding the video accordingly.
     */
    private suspend fun listenToVideoToggle() {
        // Only ever disables video; re-enabling the toggle leaves the layout as it is until the
        // next onVideoStateChanged. The equality check avoids emitting an unchanged state.
        featureToggleRepo.observeToggle(FeatureToggles.SHOW_VIDEO).collect { isEnabled ->
            if (!isEnabled) {
                if (_programState.value.programLayoutState != ProgramLayoutState.VIDEO_DISABLED) {
                    _programState.value = _programState.value.copy(
                            programLayoutState = ProgramLayoutState.VIDEO_DISABLED
                    )
                }
            }
        }
    }

    init {
        // collect suspends for the lifetime of viewModelScope and is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            listenToVideoToggle()
        }
    }

}
