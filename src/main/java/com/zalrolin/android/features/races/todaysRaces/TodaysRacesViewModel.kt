/*
 * Builds and holds the screen state for today's race tracks in one MutableStateFlow that the UI
 * reads through todaysTracksState. The init block starts three coroutines: one reacts to login
 * changes, one combines the stored sort order with the repository's track stream, and one loads
 * favorites when a token is already present. Each track emission passes through
 * getFinalResultList, which produces a flat list: a favorites section, then featured entries, then
 * all tracks. The poller is created only on the first call to enablePolling or onViewInitialized.
 * Its errors are written into the same state until errorDisplayed clears them.
 */
package com.zalrolin.android.features.races.todaysRaces

import analytics.AnalyticsEvent
import analytics.EventManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import app.datastore.TodaysRacesSortStore
import app.datastore.TrackSortOrder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.racing.FeaturedTrack
import app.racing.TrackWithItems
import app.wellezo.UserRepository

@OptIn(ExperimentalCoroutinesApi::class)
class TodaysRacesViewModel(
    private val trackRepository: TrackRepository,
    private val userRepository: UserRepository,
    private val sortOrderStore: TodaysRacesSortStore,
    private val eventManager: EventManager
) : ViewModel() {

    private val _todaysTracksState = MutableStateFlow(TodaysTracksState())
    val todaysTracksState = _todaysTracksState.asStateFlow()

    /**
     * The repository poller is not created until first accessed. The callback given to it clears
     * any error currently held in the state.
     */
    private val todaysRacesPoller by lazy {
        trackRepository.getTodaysTracksPoller {
            _todaysTracksState.value = _todaysTracksState.value.copy(error = null)
        }
    }

    init {
        viewModelScope.launch {
            val loggedIn = userRepository.observeLoggedIn()
            // previousValue stays null until the first emission, so the starting login state is
            // stored but never posted. For the sequence true, true, false, only false reaches
            // onLoginStateChanged.
            var previousValue: Boolean? = null
            MediatorLiveData<Boolean>().apply {
                // The first value is only remembered; later changes are forwarded
                addSource(loggedIn) { value ->
                    if (previousValue == null) previousValue = value
                    if (value != previousValue) {
                        previousValue = value
                        postValue(value)
                    }
                }
            }
                .asFlow()
                .collectLatest { onLoginStateChanged(it) }
        }
        // Runs for the ViewModel's lifetime, because collecting the sort-order flow does not
        // complete on its own.
        viewModelScope.launch { loadTodaysTracks() }

        // Favorites are loaded here only when a token exists at creation. Later loads come from
        // onLoginStateChanged.
        if(userRepository.hasToken()) viewModelScope.launch { loadFavoriteTracks() }
    }

    private fun findFavoriteTracks(trackList: List<TrackWithItems>) = trackList.filter { it.isFavorite }

    /**
     * The result has three sections in order: favorites, featured entries, then every track as an
     * ALL_TRACK item. Every featured item gets the same headerPosition, the favorites section
     * size, because resultTrackList is not changed until the featured list is built.
     */
    private fun getFinalResultList(sortOrder: TrackSortOrder, trackList: List<TrackWithItems>): List<TrackListItem> {
        val resultTrackList = mutableListOf<TrackListItem>()

        val favoriteTrackList = findFavoriteTracks(trackList)
        // With no favorites, one info item is added, passing a count of 0.
        if (favoriteTrackList.isEmpty()) {
            resultTrackList.add(TrackListItem.favInfoListItem(favoriteTrackList.size))
        } else {
            resultTrackList.addAll(favoriteTrackList.map { TrackListItem.trackListItem(it, TrackListItem.Companion.TrackListItemType.FAVORITE_TRACK) })
        }

        // Under BY_NAME, each featured track gives one item. Under other orders, a featured track
        // with raceList [3, 5] gives two items, one holding only race 3 and one holding only race
        // 5. An empty raceList gives one item with all races.
        val sortedTrackList = trackList
            .map { track ->
                track.featuredTrackList.flatMap { featuredTrack ->
                    when (sortOrder) {
                        TrackSortOrder.BY_NAME -> listOf(setupFeaturedTrackListItem(
                            featuredTrack,
                            sortOrder,
                            track,
                            resultTrackList.size
                        ))
                        else -> {
                            if (featuredTrack.raceList.isNotEmpty()) {
                                featuredTrack.raceList.map { raceNumber ->
                                    setupFeaturedTrackListItem(
                                        featuredTrack,
                                        sortOrder,
                                        track,
                                        resultTrackList.size,
                                        raceNumber
                                    )
                                }
                            } else {
                                listOf(setupFeaturedTrackListItem(
                                    featuredTrack,
                                    sortOrder,
                                    track,
                                    resultTrackList.size
                                ))
                            }
                        }
                    }
                }
            }
            .flatten()
            .let { mappedTrackList ->
                if (sortOrder == TrackSortOrder.BY_NAME) return@let mappedTrackList
                // Entries covering all races sort by the current race's post time, others by their
                // first race. sortedBy places null keys first and keeps ties in their input order.
                mappedTrackList.sortedBy { track ->
                    if (track.featuresAllRaces) {
                        track.currentRace?.postTimestamp
                    } else {
                        track.races.firstOrNull()?.postTimestamp
                    }
                }
            }

        resultTrackList.addAll(sortedTrackList)
        // size is read while mapping, before addAll, so every ALL_TRACK item gets the same header
        // position. With 2 favorites and 4 featured entries it is 6.
        resultTrackList.addAll(trackList.map { TrackListItem.trackListItem(it, TrackListItem.Companion.TrackListItemType.ALL_TRACK, resultTrackList.size) })

        return resultTrackList
    }

    private suspend fun loadFavoriteTracks() {
        // favoritesLoading stays true during the repository call. A CdiNetworkException is
        // swallowed so the flag still resets.
        _todaysTracksState.value = _todaysTracksState.value.copy(favoritesLoading = true)
        try {
            trackRepository.loadFavoriteTracks()
        } catch (e: CdiNetworkException) {
            // Ignored; the loading flag is reset below either way
        }
        _todaysTracksState.value = _todaysTracksState.value.copy(favoritesLoading = false)
    }

    private suspend fun loadTodaysTracks() {
        // mapLatest and distinctUntilChanged skip repeated sort orders. flatMapLatest drops the
        // previous repository stream whenever the order changes.
        sortOrderStore.sortOrderLiveData.asFlow()
            .mapLatest { it }
            .distinctUntilChanged()
            .flatMapLatest { sortOrder ->
                trackRepository.observeTodaysTracks(sortOrder).map {
                    // Pairs each track list with the sort order that produced it, so the collector
                    // builds the list with the matching order.
                    sortOrder to it
                }
            }
            .collect { (sortOrder, trackList) ->
                val isLoggedIn = userRepository.hasToken()
                // The previous filter is kept only if some item's track type has that display
                // name. Otherwise it resets to "ALL". For example, filter "X" with no type named
                // "X" becomes "ALL".
                val filterByPreviousState = _todaysTracksState.value.filterBy

                val allTracks = getFinalResultList(sortOrder, trackList)

                val tracks = allTracks.firstOrNull {
                    it.track?.type?.displayName == filterByPreviousState
                }

                _todaysTracksState.value = _todaysTracksState.value.copy(
                    sortOrder = sortOrder,
                    tracks = allTracks,
                    isLoggedIn = isLoggedIn,
                    filterBy = if (tracks == null) "ALL" else filterByPreviousState
                )
        }
    }

    /**
     * Under BY_NAME, keeps the races named in the featured race list, or all races when none
     * match. Otherwise, a given filteredRaceNumber narrows the item to that one race.
     */
    private fun setupFeaturedTrackListItem(
        featuredTrack: FeaturedTrack,
        sortOrder: TrackSortOrder,
        track: TrackWithItems,
        listSize: Int,
        filteredRaceNumber: Int? = null
    ) = TrackListItem(
        itemType = TrackListItem.Companion.TrackListItemType.FEATURED_TRACK,
        races =  when (sortOrder) {
            TrackSortOrder.BY_NAME -> {
                track.races
                    .filter { r -> featuredTrack.raceList.contains(r.race) }
                    .ifEmpty { track.races }
            }
            else -> if (filteredRaceNumber != null) track.races.filter { it.race == filteredRaceNumber } else track.races
        },
        track = track.track,
        isFavorite = track.isFavorite,
        id = featuredTrack.featuredTrackId,
        viewType = 1,
        headerPosition = listSize,
        label = featuredTrack.label,
        featuresAllRaces = featuredTrack.raceList.isEmpty()
    )

    /**
     * Creates the poller on first use, then turns polling on.
     */
    fun enablePolling() {
        todaysRacesPoller.pollingEnabled = true
    }

    fun errorDisplayed() {
        _todaysTracksState.value = _todaysTracksState.value.copy(error = null)
    }

    /**
     * Resets the filter to "ALL". The refetch and the favorites load run in their own coroutines,
     * so this returns at once and collectLatest is not held up.
     */
    private suspend fun onLoginStateChanged(isLoggedIn: Boolean) {
        _todaysTracksState.value = _todaysTracksState.value.copy(isLoggedIn = isLoggedIn, filterBy = "ALL")

        // Refresh the track list whenever the logged in state changes
        viewModelScope.launch {
            trackRepository.fetchTodaysTracks()
        }

        if (isLoggedIn) {
            viewModelScope.launch { loadFavoriteTracks() }
        }
    }

    /**
     * Each call returns a new LiveData that receives true on success and false on any exception.
     * Only non-network exceptions are logged.
     */
    fun onToggleFavoriteTrack(track: TrackListItem): LiveData<Boolean> {
        return MutableLiveData<Boolean>().also { liveData ->
            viewModelScope.launch {
                val success = try {
                    trackRepository.toggleFavorite(track)
                    true
                } catch (e: Exception) {
                    if (e !is CdiNetworkException) eventManager.logError(e)
                    false
                }

                liveData.value = success

                // Clears a favoritesLoading flag that may still be set from a load.
                if (_todaysTracksState.value.favoritesLoading) {
                    _todaysTracksState.value = _todaysTracksState.value.copy(favoritesLoading = false)
                }
            }
        }
    }

    fun onTrackListToggleClicked() {
        sortOrderStore.toggleSortOrder()
        // Logs the order read from the store right after the toggle.
        eventManager.logEvent(AnalyticsEvent.SortOrderEvent(sortOrderStore.sortOrder))
    }

    fun onTrackTypeFilterClicked(trackType: String) {
        _todaysTracksState.value = _todaysTracksState.value.copy(
            filterBy = trackType
        )
    }

    fun onViewInitialized(lifecycleOwner: LifecycleOwner) {
        // Enables polling, ties its state to the given lifecycle, and copies each error it reports
        // into the screen state.
        todaysRacesPoller.apply {
            pollingEnabled = true
            registerPollingState(lifecycleOwner)
            errors.observe(lifecycleOwner) {
                _todaysTracksState.value = _todaysTracksState.value.copy(error = it.peekContent())
            }
        }
    }
}
