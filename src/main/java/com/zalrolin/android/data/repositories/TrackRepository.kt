/*
 * Keeps a local Room database of tracks, races, runners and favorite tracks in step with a racing
 * web service, and exposes the cached data as Flow or LiveData streams. One-shot loaders read the
 * database first and call the service only when data is missing or a refresh is asked for. Pollers
 * built with createPoller repeat a service call, store or hand on the result, and return the
 * server's polling interval, or 0 when none is given. The race date and its cache time are mutable
 * fields shared by fetchRaceDate and getRaceDate.
 */
package com.zalrolin.android.data.repositories

import analytics.EventManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.data.network.CdiService
import app.data.network.NetworkBoundResourceLoader
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.LifecycleNetworkPoller
import com.zalrolin.android.data.network.createPoller
import com.zalrolin.android.data.network.models.RaceApiModel
import com.zalrolin.android.data.network.models.TodaysTracksResponse
import com.zalrolin.android.exceptions.NoDataAvailableException
import com.zalrolin.android.features.races.todaysRaces.TrackListItem
import com.zalrolin.android.utilities.LifecyclePoller
import com.zalrolin.android.data.database.AppDatabase2
import app.datastore.TrackSortOrder
import app.racing.Angles
import app.racing.BasicTrack
import app.racing.FavoriteTrack
import app.racing.FeaturedTrack
import app.racing.PoolTotal
import app.racing.Race
import app.racing.RaceConditions
import app.racing.RacePools
import app.racing.RaceProbables
import app.racing.RaceResults
import app.racing.Runner
import app.racing.RunnerColumn2
import app.racing.ScratchesChanges
import app.racing.Track
import app.racing.TrackWithItems
import app.racing.WPSPools
import app.racing.WillPay
import app.racing.mergeLiveModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import account.history.PastPerformanceProduct
import app.wellezo.UserRepository
import app.util.AppExecutors
import app.util.empty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TrackRepository(
    internal val cdiApi: CdiService,
    internal val appDatabase: AppDatabase2,
    private val userRepo: UserRepository,
    private val appExecutors: AppExecutors,
    private val eventManager: EventManager
) {
    /**
     * Starts as the device's date in yyyy-MM-dd form and is replaced by the server's race date
     * once fetchRaceDate runs.
     */
    private var _raceDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
    /**
     * Epoch millis of the last race-date fetch; because it starts at 0, the first fetchRaceDate
     * call always goes to the server.
     */
    private var _raceDateCacheTime: Long = 0

    /**
     * isFavorite is the current state, and the return value is the new one: passing false adds the
     * favorite and returns true. Service errors propagate to the caller.
     */
    suspend fun toggleFavorite(brisCode: String, type: TrackType, isFavorite: Boolean): Boolean {
        return if (!isFavorite) {
            // not a favorite yet, so we add it.
            addFavorite(brisCode, type)
            true
        } else {
            // already a favorite, so we remove it.
            removeFavorite(brisCode, type)
            false
        }
    }

    private suspend fun addFavorite(brisCode: String, type: TrackType) {
        // The server is called before the database, so a failed call leaves the local table
        // unchanged.
        val response = cdiApi.addFavoriteTrack(brisCode, type)
        // When the response cannot be mapped to a FavoriteTrack, nothing is stored locally.
        FavoriteTrack.fromTrackCode(response)?.let { favorite ->
            appDatabase.favoriteTrackDao().insertIfMissingSuspend(favorite)
        }
    }

    suspend fun loadFavoriteTracks() {
        // The server list is pulled once, until haveFetchedFavoriteTracks is reset. Logged-out users
        // never sync.
        if (userRepo.haveFetchedFavoriteTracks() || !userRepo.hasToken()) {
            return
        }
        val response = cdiApi.getFavoriteTracks()
        val favorites = FavoriteTrack.fromTrackCodes(response)
        // Local favorites are cleared before the server list is inserted, so the table ends up
        // matching the server rather than merging with it.
        appDatabase.favoriteTrackDao().deleteTrackSummaries()
        appDatabase.favoriteTrackDao().insertAllIfMissingSuspend(favorites)
        // The flag is set only after both database steps succeed, so an exception earlier leaves
        // it false and the next call retries the sync.
        userRepo.setHaveFetchedFavoriteTracks(true)
    }

    private suspend fun removeFavorite(brisCode: String, type: TrackType) {
        // include a call to cdiApi to remove favorite in backend
        cdiApi.removeFavoriteTrack(brisCode, type)
        // Runs after the server call, so a failed remove leaves the track marked as a favorite
        // locally.
        appDatabase.favoriteTrackDao().delete(FavoriteTrack(brisCode, type))
    }

    private suspend fun saveTodaysTracks(response: List<TodaysTracksResponse>) {
        // Step #1: Map network response into database entities.
        val trackEntries = TodaysTracksResponse.toEntityList(response)
        // With the toggle off the list stays empty, but the clear() in the transaction below still
        // empties the summary table.
        val featuredTracks = when (FeatureToggles.FEATURED_TRACKS.enabled) {
            true -> FeaturedTrack.fromTodaysTracks(response)
            else -> emptyList()
        }
        val races = mutableListOf<Race>()
        response.forEach {
            races.addAll(
                RaceApiModel.toEntityList(
                    it.races,
                    it.brisCode.lowercase(),
                    TrackType.fromString(it.type),
                    Track.buildTrackKey(it.brisCode, TrackType.fromString(it.type), it.races.firstOrNull()?.raceDate ?: "unknown"),
                    it.surfaceConditions
                )
            )
        }

        // Step #2: Run all DB updates in a transaction.
        (appDatabase as RoomDatabase).withTransaction {
            // Old rows are deleted by key before the inserts, so a track or race the server
            // re-sends is fully replaced. Inside withTransaction, observers see either the old set
            // or the new one, and a failure rolls back every step.
            appDatabase.trackDao2().deleteTracks(trackEntries.map { it.trackKey })
            appDatabase.raceDao().deleteRaces(races.map { it.raceKey })
            appDatabase.trackSummaryDao().clear()
            appDatabase.trackDao2().insertAllIfMissing(trackEntries)
            appDatabase.raceDao().updateRaces(races)
            if (featuredTracks.isNotEmpty()) {
                appDatabase.trackSummaryDao().insertAllIfMissing(featuredTracks)
            }
        }
    }

    internal suspend fun saveTrackSurfaces(
        apparentSurfaceConditions: String?,
        trackType: TrackType,
        raceDate: String
    ) {
        // Greyhound tracks never carry surface conditions.
        val surfaceCondition: Map<String, String> = when (trackType) {
            TrackType.Greyhound -> emptyMap()
            else -> {
                when {
                    apparentSurfaceConditions == null -> emptyMap()
                    // Text with no whitespace, no "Current" and no "-" is treated as having no
                    // surface data.
                    !"(\\s)|(Current)|(-)".toRegex().containsMatchIn(apparentSurfaceConditions) -> emptyMap()
                    else ->
                        apparentSurfaceConditions.replace("Current", "").trim().split(",")
                            .asSequence()
                            .map { string -> string.trim().split("-") }
                            .filter { parts -> parts.size == 2 }
                            .map { parts -> parts[0].trim().uppercase() to parts[1].trim() }
                            .toList()
                            .toMap()
                }
            }
        }
        if (surfaceCondition.isNotEmpty()) {
            val dirt = surfaceCondition["DIRT"]
            val turf = surfaceCondition["TURF"]
            // Either value may be null when only one surface was reported.
            appDatabase.raceDao().updateRaceFields(dirt, turf, raceDate)
        }
    }

    suspend fun loadRunners(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        raceKey: String,
        forceRefresh: Boolean
    ): List<Runner> {
        // Three paths follow. With nothing cached, LoadRunnersCoroutine builds the list. With a
        // cache and no forced refresh, the cached runners are returned. Otherwise the cached
        // runners are merged with live data.
        val runners = appDatabase.runnerDao().loadRunners(raceKey)
        if (runners.isNullOrEmpty()) {
            // coroutineScope makes the caller wait until every child coroutine that run() starts
            // has finished.
            return coroutineScope {
                LoadRunnersCoroutine(raceKey, this@TrackRepository, brisCode, trackType, raceNumber).run()
            }
        }
        if (!forceRefresh) {
            return runners
        }
        return fetchRunnerUpdates(brisCode, trackType, raceNumber, runners).first
    }

    // Merges the latest runner data from the API into the given runners and stores the result.
    private suspend fun fetchRunnerUpdates(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        runners: List<Runner>
    ): Pair<List<Runner>, Int> {
        val (response, pollingInterval) = cdiApi.getLiveEntries(brisCode, trackType, raceNumber)
        val updatedRunners = runners.mergeLiveModels(response)
        appDatabase.runnerDao().insertAllIfMissing(updatedRunners)
        // The interval goes only to runnerUpdatesPoller; loadRunners discards it.
        return Pair(updatedRunners, pollingInterval.interval ?: 0)
    }

    suspend fun loadRunner(raceKey: String, runnerNumber: Int): Runner =
        appDatabase.runnerDao().findRunner(raceKey, runnerNumber)

    fun observeSortedRunners(race: Race, sortField: RunnerColumn2, sortOrder: SortOrder): Flow<List<Runner>> =
        appDatabase.runnerDao().observeSorted(race.raceKey, sortField, sortOrder)

    fun observeTodaysTracks(sortOrder: TrackSortOrder?): Flow<List<TrackWithItems>> =
        when (sortOrder) {
            // Only BY_NAME selects observeActiveTracks; any other order, including null, gets
            // observeAllTracks.
            TrackSortOrder.BY_NAME -> appDatabase.trackDao2().observeActiveTracks()
            else -> appDatabase.trackDao2().observeAllTracks()
        }

    fun getTodaysTracksPoller(onTodaysTracksUpdated: () -> Unit): LifecyclePoller = createPoller {
        // The callback runs only after the tracks are saved. If the fetch throws, it is skipped
        // and the exception reaches createPoller.
        val interval = fetchTodaysTracks()
        onTodaysTracksUpdated()
        interval
    }

    suspend fun loadBasicTrack(trackKey: String): BasicTrack? =
        appDatabase.trackDao2().findTrackByCode(trackKey)

    suspend fun loadAngles(
        runners: List<Runner>,
        brisCode: String,
        raceNumber: Int,
        raceDate: String,
        raceKey: String
    ) {
        // Runners that already carry angles mean the angles were loaded before, so no request is
        // made.
        if (runners.firstOrNull { it.angles != null } != null) {
            return
        }
        // Every exception inside this block, from the database, the service or the loader, is
        // reported to trackError with the race's identifiers and then swallowed. The caller never
        // sees a failure.
        try {
            val race = appDatabase.raceDao().findRaceDetails(raceKey)
            if (!race!!.hasDalteriaData) {
                return
            }
            eventManager.trackEvent(
                "Load Program",
                "API Calls",
                1
            )
            val response = cdiApi.fetchRaceAngles(brisCode, raceNumber, raceDate)
            // Only the first angles race is used. An empty list makes first() throw, which the
            // catch below reports.
            val anglesRace = response.anglesRaces.first()
            // The runner updates in LoadAnglesCoroutine run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                LoadAnglesCoroutine(anglesRace, runners, this@TrackRepository).run()
            }
        } catch (ex: Exception) {
            eventManager.trackError(
                ex,
                mapOf(
                    "brisCode" to brisCode,
                    "raceNumber" to raceNumber,
                    "raceDate" to raceDate
                ),
                "Error while fetching angles."
            )
        }
    }

    fun pollAllRaceScratchesChanges(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        races: List<Race>
    ): LifecycleNetworkPoller.ObservablePoller<ScratchesChanges> =
        ScratchesPoller(
            repository = this,
            brisCode = brisCode,
            trackType = trackType,
            raceNumber = raceNumber,
            races = races
        )

    internal fun pollProbables(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        getPoolType: () -> String?,
        onProbablesUpdated: (RaceProbables?) -> Unit
    ): LifecyclePoller = createPoller {
        try {
            // getPoolType is called on every tick, so a pool type the user changes is used from
            // the next poll on.
            val (response, pollingInterval) = cdiApi.getProbables(brisCode, trackType, raceNumber, getPoolType())
            val probables = RaceProbables.fromResponse(response)
            onProbablesUpdated(probables)
            pollingInterval.interval ?: 0
        } catch (ex: CdiNetworkException) {
            onProbablesUpdated(null)
            throw ex
        }
    }

    fun runnerUpdatesPoller(
        race: Race,
        onUpdated: ((List<Runner>) -> Unit)?
    ): LifecyclePoller = createPoller {
        // Reloads from the database on each tick, so every merge starts from the latest stored
        // runners. With nothing stored, no request is made and 0 is returned.
        val runners = appDatabase.runnerDao().loadRunners(race.raceKey)
        if (runners.isNotEmpty()) {
            val (latestRunners, interval) = fetchRunnerUpdates(
                race.track,
                race.trackType,
                race.race,
                runners
            )
            onUpdated?.invoke(latestRunners)
            interval
        } else {
            0
        }
    }

    fun pollWillPays(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        onWillPaysUpdated: (List<WillPay>?) -> Unit
    ): LifecyclePoller = createPoller {
        try {
            val (response, pollingInterval) = cdiApi.getWillPays(brisCode, trackType, raceNumber)
            val willPays = WillPay.convertPools(response)
            // An empty result counts as a failure, so the catch below reports null to the
            // callback, just as for a network error.
            if (willPays.isEmpty()) throw NoDataAvailableException("WillPays are empty")
            onWillPaysUpdated(willPays)
            pollingInterval.interval ?: 0
        } catch (ex: Exception) {
            onWillPaysUpdated(null)
            throw ex
        }
    }

    internal fun pollPools(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        raceKey: String,
        onPoolsUpdated: (RacePools?) -> Unit
    ): LifecyclePoller = createPoller {
        try {
            // Runners come from the database on every tick so per-runner pools match the current
            // field.
            val runners = appDatabase.runnerDao().loadRunners(raceKey)
            val (response, pollingInterval) = cdiApi.getPools(brisCode, trackType, raceNumber)
            val pools = RacePools(
                totals = PoolTotal.convertPoolTotals(response.PoolTotals),
                runners = WPSPools.buildPoolsForRunners(response.WPSPools.Entries, runners)
            )
            // A missing total or runner list counts as no data. The catch sends null to the
            // callback and rethrows.
            if (pools.totals.isNullOrEmpty() || pools.runners.isNullOrEmpty()) {
                throw NoDataAvailableException("Pool Totals or Runner Totals are empty")
            }
            onPoolsUpdated(pools)
            pollingInterval.interval ?: 0
        } catch (ex: Exception) {
            onPoolsUpdated(null)
            throw ex
        }
    }

    fun raceResultsPoller(race: Race, onResults: ((RaceResults?) -> Unit)?): LifecyclePoller = createPoller {
        try {
            val (response, pollingInterval) = cdiApi.getResults(race.track, race.raceDate, race.trackType, race.race)
            val results = RaceResults.fromResponse(response, race.track, race.trackType, race.race)
            onResults?.invoke(results)
            pollingInterval.interval ?: 0
        } catch (ex: CdiNetworkException) {
            onResults?.invoke(null)
            0
        }
    }

    /**
     * Forwards the race's own fields to loadRunners, so the cache and refresh rules there apply
     * unchanged.
     */
    suspend fun loadRunnersForRace(race: Race, forceRefresh: Boolean) =
        loadRunners(
            brisCode = race.track,
            raceNumber = race.race,
            trackType = race.trackType,
            forceRefresh = forceRefresh,
            raceKey = race.raceKey
        )

    suspend fun loadTrack(
        brisCode: String,
        trackType: TrackType,
        trackKey: String?
    ): TrackWithItems? =
        object : NetworkBoundResourceLoader<TrackWithItems?, List<TodaysTracksResponse>>() {
            override suspend fun loadFromDb(): TrackWithItems? {
                val trackWithItems = appDatabase.trackDao2().findTrackRaceByCode(brisCode, trackType)
                val races = trackWithItems?.races ?: emptyList()
                // Races are sorted by race number because the DAO result order is not relied on.
                return trackWithItems?.copy(races = races.sortedBy { race -> race.race })
            }

            override fun shouldFetch(data: TrackWithItems?): Boolean {
                // A fetch happens when nothing is cached or the cached track's key (which holds its
                // date) differs from the requested trackKey. Only a key match counts as a cache hit.
                val shouldFetch: Boolean = (data?.let { trackWithRaces ->
                    trackWithRaces.track.trackKey != trackKey
                } ?: true)

                if (!shouldFetch) {
                    eventManager.trackEvent(
                        "Load Program",
                        "DB Cache Hit",
                        1
                    )
                }

                return shouldFetch
            }

            override suspend fun fetchFromNetwork(): List<TodaysTracksResponse> {
                eventManager.trackEvent(
                    "Load Program",
                    "API Calls",
                    1
                )
                // Only the track list is taken from the response and the polling interval is
                // dropped, because this is a one-shot load.
                val (tracks) = cdiApi.getTodaysTracks(userRepo.userInfo?.state)
                return tracks
            }

            // Saves every track in the response, not just the requested one, through the same
            // transaction the poller uses.
            override suspend fun saveNetworkResult(item: List<TodaysTracksResponse>) = saveTodaysTracks(item)
        }.loadData()

    fun observeTrackFlow(brisCode: String, trackType: TrackType): Flow<FavoriteTrack?> =
        appDatabase.favoriteTrackDao().observeTrackSummary(brisCode, trackType)

    suspend fun toggleFavorite(item: TrackListItem) {
        // A list item without a track does nothing.
        item.track?.let { track ->
            toggleFavorite(track.brisCode, track.type, item.isFavorite)
        }
    }

    suspend fun loadRaceByKey(raceKey: String): Race? =
        appDatabase.raceDao().findRaceRecord(raceKey)

    @Throws(CdiNetworkException::class)
    suspend fun fetchPastPerformanceData(
        offset: Int,
        startDate: String,
        endDate: String,
        ppType: String
    ): List<PastPerformanceProduct> {
        return PastPerformanceProduct.fromResponses(
            cdiApi.fetchPastPerformanceData(
                raceNumber = offset,
                brisCode = startDate,
                trackType = endDate,
                raceDate = ppType
            ) ?: emptyList()
        )
    }

    @Throws(CdiNetworkException::class)
    suspend fun fetchServerDate(): String = cdiApi.fetchPastPerformanceDownloadId()

    suspend fun fetchRaceDate(): String {
        val cal = Calendar.getInstance()
        // The cache lasts 30 minutes, or 1,800,000 ms. A value fetched at 10:00 is reused until
        // 10:30, and the first call after that goes to the server.
        if (cal.timeInMillis < (_raceDateCacheTime + 1000 * 60 * 30)) { // cache for 30 minutes
            return _raceDate
        }
        val defaultRaceDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
        // A null reply or any exception falls back to the device's date for this moment. The
        // fallback is cached for the full 30 minutes as well.
        _raceDate = try {
            cdiApi.getRaceDate() ?: defaultRaceDate
        } catch (ex: Exception) { defaultRaceDate }
        _raceDateCacheTime = cal.timeInMillis
        return _raceDate
    }

    suspend fun fetchTodaysTracks(): Int {
        // The user's state, when known, is sent so the server can filter the track list.
        val (tracks, pollingInterval) = cdiApi.getTodaysTracks(userRepo.userInfo?.state)
        saveTodaysTracks(tracks)
        Log.d("DRD-10726", "polling interval for today's tracks is ${pollingInterval.interval}")
        // The saved tracks are in the database before the interval is returned to the poller.
        return pollingInterval.interval ?: 0
    }

    /**
     * The four top* streams differ only in which Angles rank they filter and sort by.
     */
    fun topPicks(raceKey: String): Flow<List<Runner>> = observeAnglePicks(raceKey) { it.topThreeRank }

    fun topClass(raceKey: String): Flow<List<Runner>> = observeAnglePicks(raceKey) { it.topClassRank }

    fun topSpeed(raceKey: String): Flow<List<Runner>> = observeAnglePicks(raceKey) { it.topSpeedRank }

    fun topPace(raceKey: String): Flow<List<Runner>> = observeAnglePicks(raceKey) { it.topPaceRank }

    /** The race's runners picked in one angle (rank -1 = not picked), in rank order. */
    private fun observeAnglePicks(raceKey: String, rank: (Angles) -> Int): Flow<List<Runner>> =
        appDatabase.runnerDao().observeRaceDefault(raceKey).map { runners ->
            runners.filter { runner -> (runner.angles?.let(rank) ?: -1) >= 0 }.sortedBy { runner -> rank(runner.angles!!) }
        }

    fun getAppDatabase() = appDatabase

    fun getCdiApi() = cdiApi

    /**
     * Returns the cached value without refreshing, so it shows the device date until fetchRaceDate
     * has succeeded once.
     */
    fun getRaceDate() = _raceDate

    suspend fun loadTrackName(raceKey: String): String = appDatabase.raceDao().findRaceName(raceKey)

    fun observeTrackLiveData(trackKey: String): LiveData<List<RaceConditions>> =
        appDatabase.raceDao().observeRaceEntries(trackKey)

    fun observeRunnerFlow(raceKey: String): Flow<RaceConditions?> =
        appDatabase.raceDao().observeRaceFlow(raceKey).distinctUntilChanged()

    fun getRaceConditionsPoller(brisCode: String, trackType: TrackType): LifecycleNetworkPoller = createPoller {
        eventManager.trackEvent(
            "Load Program",
            "API Calls",
            1
        )
        val (response, pollingInterval) = cdiApi.getRaceStatuses(brisCode, trackType)
        // -1 means no race has been flagged current yet. When several are flagged, the last one in
        // the response wins.
        var currentRace = -1
        response.forEach { raceStatus ->
            val status = Race.parseRaceStatus(raceStatus.status)
            // Harness races store their gait and greyhound races the uppercased text of
            // TrackType.Greyhound. Every other track uses the server's race type.
            val raceType = when (trackType) {
                TrackType.Harness -> raceStatus.gait
                TrackType.Greyhound -> TrackType.Greyhound.toString().uppercase()
                else -> raceStatus.raceType
            }
            // Null, blank and "0" claim prices are all stored as an empty string, so the UI has
            // one form for "no claim price".
            val maxClaimPrice = when {
                raceStatus.maxClaimPrice.isNullOrBlank() -> String.empty()
                raceStatus.maxClaimPrice == "0" -> String.empty()
                else -> raceStatus.maxClaimPrice
            }
            // Every status in the response is upserted, whether or not a current race is found
            // later.
            appDatabase.raceDao().upsertRace(
                brisCode,
                trackType,
                raceStatus.raceNumber,
                raceStatus.mtp,
                raceStatus.postTimeStamp,
                status,
                raceStatus.distance,
                raceStatus.raceDescription,
                Race.formatCountry(raceStatus.surfaceLabel),
                raceStatus.ageRestrictions,
                raceStatus.sexRestrictions,
                raceStatus.raceConditions,
                raceStatus.formattedPurse,
                raceType,
                raceStatus.grade,
                maxClaimPrice,
                raceStatus.surfaceCondition,
                raceStatus.hasSilks ?: false
            )
            if (raceStatus.currentRace) {
                currentRace = raceStatus.raceNumber
            }
        }
        // With no current race the track status is left as it was, and 0 is returned as the
        // interval.
        if (currentRace == -1) {
            return@createPoller 0
        }
        // Example: statuses for races 1 to 5 with race 3 flagged current set the track's current
        // race to 3.
        appDatabase.trackDao2().updateTrackStatus(brisCode, trackType, currentRace)
        pollingInterval.interval ?: 0
    }
}
