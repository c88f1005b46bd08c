/*
 * Loads racing statistics for a runner, its sire and dam, its jockey, trainer or driver and
 * trainer-jockey combos, and caches them in the local database. Each get or fetch method builds a
 * NetworkBoundResourceLoader whose loadFromDb, shouldFetch, fetchFromNetwork and saveNetworkResult
 * overrides are combined by the base class's loadData. A missing cached row makes shouldFetch
 * true, and a parsed response is written through one of the private save helpers. The observe
 * methods return DAO Flows over the same tables, so they see whatever the save helpers wrote. The
 * db instance is the only state shared by all the loaders.
 */
package app.wellezo

import analytics.EventManager
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.races.dalteria.DamStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.HarnessDriverStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.HarnessStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.JockeyStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.SireStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.ThoroughbredStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerHarnessStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerJockeyStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerStatsResponse
import com.zalrolin.android.data.database.AppDatabase2
import kotlinx.coroutines.CoroutineDispatcher
import app.dalteria.HandicapStats
import app.dalteria.HandicapStats.HorseStats
import app.dalteria.HandicapStats.PedigreeStats
import app.dalteria.HandicapStats2
import app.dalteria.HandicapStats2.BreedingStats
import app.dalteria.HandicapStats2.TrainerJockeyComboStats
import app.dalteria.DalteriaStat
import app.dalteria.DalteriaStats
import app.dalteria.HorseInfo
import app.dalteria.PastPerformanceRace
import app.dalteria.RunnerStats
import app.dalteria.RunnerStatsComment
import app.dalteria.StatsType
import app.dalteria.Workout
import kotlinx.coroutines.flow.Flow
import app.data.network.CdiService
import app.data.network.NetworkBoundResourceLoader

/**
 * ioDispatcher is handed to every loader built here, including the inner DriverStatsResource. db
 * backs both the cache reads and the observe methods. cdiApi is the source for every network
 * fetch.
 */
class DalteriaRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val db: AppDatabase2,
    private val cdiApi: CdiService,
    private val eventManager: EventManager
) {

    /**
     * All three branches read their cache through loadRunnerStats with the same five keys. A
     * RunnerStats row saved by any track type therefore satisfies a later call for the same keys,
     * whatever trackType that call passes. The result is whatever the chosen loader's loadData
     * yields.
     */
    suspend fun getRunnerStats(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        programNumber: String,
        dalteriaId: Long,
        statsDuration: String
    ): RunnerStats? {
        // Because this when is used as an expression, it must cover every TrackType. A new
        // constant needs a branch here and in getTrainerStats.
        val loader = when(trackType) {
            TrackType.Thoroughbred -> buildThoroughbredStatsResource(
                dalteriaId = dalteriaId,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                statsDuration = statsDuration
            )
            TrackType.Harness -> buildHarnessStatsResource(
                dalteriaId = dalteriaId,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                statsDuration = statsDuration
            )
            TrackType.Greyhound -> buildGreyhoundStatsResource(
                dalteriaId = dalteriaId,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                statsDuration = statsDuration
            )
        }

        return loader.loadData()
    }

    /**
     * In this class only the greyhound loader passes comments to saveHorseStats. The thoroughbred
     * and harness loaders leave the default empty list, so this Flow has no rows from them.
     */
    fun observeHorseRaceStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ) : Flow<List<RunnerStatsComment>> {
        return db.runnerStatsCommentDao().observeByKey(
            dalteriaId,
            brisCode,
            raceNumber,
            programNumber
        )
    }

    /**
     * Past-performance rows come from the thoroughbred and greyhound loaders. The harness loader
     * saves an empty list, so harness runners produce no entries here.
     */
    fun observeRaceStatsList(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<PastPerformanceRace>> {
        return db.pastPerformanceDao().observeEntries(
            dalteriaId,
            brisCode,
            raceNumber,
            programNumber
        )
    }

    /**
     * This is a plain database read with no network step. It returns only the BreedingStats rows
     * that getDamDetails or getSireDetails have already stored for these race keys and type. When
     * neither has run, the list is whatever the DAO returns for no matches.
     */
    suspend fun getDamSireStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        dalteriaType: DalteriaType
    ) : List<BreedingStats> {
        return db.breedingStatsDao().findDalteriaResults(
            dalteriaId,
            brisCode,
            raceNumber,
            programNumber,
            dalteriaType
        )
    }

    /**
     * Keyed by driverName instead of dalteriaId, matching the key that getRunnerDetails passes
     * on to its loader.
     */
    fun observeJockeyStatsList(
        driverName: String,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType
    ): Flow<List<HandicapStats2.DriverStats>> {
        return db.driverStatsDao().observeRaceDalteria(
            driverName,
            brisCode,
            raceNumber,
            programNumber,
            type
        )
    }

    /**
     * These rows are written by getJockeyStats. type selects either the KEY rows built from
     * jockeyKeyStats or the ALL rows built from jockeyAllStats.
     */
    fun observeJockeyStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType
    ): Flow<List<HandicapStats2.JockeyStats>> {
        return db.jockeyStatsDao().observeFiltered(
            dalteriaId,
            brisCode,
            raceNumber,
            programNumber,
            type
        )
    }

    /**
     * Both trainer loaders write to this table with types KEY and ALL. Only the harness trainer
     * loader also inserts COMBO rows.
     */
    fun observeTrainerStatsList(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType
    ): Flow<List<HandicapStats2.TrainerStats>> {
        return db.trainerStatRowDao().observeDalteriaDetails(
            dalteriaId,
            brisCode,
            raceNumber,
            programNumber,
            type
        )
    }

    /**
     * For types other than SIRE and DAM, the rows are the HorseStats lists that saveHorseStats
     * inserts into the handicap table.
     */
    fun observeDalteriaStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        dalteriaType: DalteriaType
    ): Flow<List<HandicapStats>> = when (dalteriaType) {
        // Sire and dam rows come from the pedigree table, keyed only by dalteriaId and type.
        // brisCode, raceNumber and programNumber are ignored for these two types.
        DalteriaType.SIRE, DalteriaType.DAM -> db.pedigreeStatsDao().observeDalteriaSummaries(
            dalteriaId,
            dalteriaType
        )
        else -> db.handicapStatsDao().observeDalteriaRecords(
            dalteriaId,
            brisCode,
            raceNumber,
            programNumber,
            dalteriaType
        )
    }

    /**
     * These DalteriaStat rows are inserted by saveDamSireStats from either a dam or a sire
     * response. They are keyed only by dalteriaId and type, not by race keys.
     */
    fun observeStatsByType(dalteriaId: Long, dalteriaType: DalteriaType): Flow<List<DalteriaStat>> {
        return db.dalteriaStatDao().observeDalteriaList(
            dalteriaId,
            dalteriaType
        )
    }

    /**
     * The cached HorseInfo is looked up by dalteriaId, the DAM type and statsDuration. The race
     * keys are used only to tag the pedigree and breeding rows built from a response.
     */
    suspend fun getDamDetails(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): HorseInfo? {
        // A dam fetch happens only when no HorseInfo exists for this dalteriaId, the DAM type
        // and statsDuration. Once one is stored, this loader never refreshes it.
        val resource = object : NetworkBoundResourceLoader<HorseInfo?, DamStatsResponse?>(ioDispatcher) {
            override suspend fun loadFromDb(): HorseInfo? {
                return db.dalteriaDao().findByType(
                    dalteriaId,
                    DalteriaType.DAM,
                    statsDuration
                )
            }

            override suspend fun fetchFromNetwork(): DamStatsResponse? {
                // Only CdiNetworkException becomes null, and saveNetworkResult then writes nothing.
                // loadFromDb keeps returning null, so shouldFetch keeps returning true and the
                // next call asks the network again. Any other exception leaves this method.
                return try {
                    cdiApi.fetchDamStats(dalteriaId)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveNetworkResult(response: DamStatsResponse?) {
                if (response != null) {
                    // One response yields four row sets: the HorseInfo that later satisfies
                    // loadFromDb, plus stat, pedigree and breeding rows for the observe methods.
                    val horseInfo = HorseInfo.fromDam(dalteriaId, response, statsDuration)
                    val stats = DalteriaStat.buildDamStats(response, dalteriaId)
                    val pedigreeStats = PedigreeStats.fromDam(response, dalteriaId, brisCode, raceNumber, programNumber)
                    val breedingStats = BreedingStats.fromDamResponse(response, dalteriaId, brisCode, raceNumber, programNumber)

                    // saveDamSireStats is shared with the sire loader, so both write to the same
                    // tables in the same order.
                    saveDamSireStats(horseInfo, stats, pedigreeStats, breedingStats, statsDuration)
                }
            }

            override fun shouldFetch(data: HorseInfo?): Boolean {
                return data == null
            }
        }

        return resource.loadData()
    }

    /**
     * This works like getDamDetails with the SIRE type. The difference is that a response is saved
     * only when its sireSummary is present.
     */
    suspend fun getSireDetails(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): HorseInfo? {
        val resource = object : NetworkBoundResourceLoader<HorseInfo?, SireStatsResponse?>(ioDispatcher) {
            override suspend fun loadFromDb(): HorseInfo? {
                return db.dalteriaDao().findByType(
                    dalteriaId,
                    DalteriaType.SIRE,
                    statsDuration
                )
            }

            override suspend fun fetchFromNetwork(): SireStatsResponse? {
                return try {
                    cdiApi.fetchSireStats(dalteriaId)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveNetworkResult(response: SireStatsResponse?) {
                // A response without sireSummary is dropped like a failed fetch. No HorseInfo is
                // stored, so loadFromDb keeps returning null and the next call fetches again.
                if (response != null && response.sireSummary != null) {
                    val horseInfo = HorseInfo.fromSire(dalteriaId, response, statsDuration)
                    val stats = DalteriaStat.buildSireStats(response, dalteriaId)
                    val pedigreeStats = PedigreeStats.fromSire(response, dalteriaId, brisCode, raceNumber, programNumber)
                    val breedingStats = BreedingStats.fromSireResponse(response, dalteriaId, brisCode, raceNumber, programNumber)

                    saveDamSireStats(horseInfo, stats, pedigreeStats, breedingStats, statsDuration)
                }
            }

            override fun shouldFetch(data: HorseInfo?): Boolean {
                return data == null
            }
        }

        return resource.loadData()
    }

    /**
     * Unlike the other loaders, this one is the named inner class DriverStatsResource. Its cache
     * is keyed by driverName rather than dalteriaId.
     */
    suspend fun getRunnerDetails(
        driverName: String,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): DalteriaStats.DriverStats? {
        val loader = DriverStatsResource(
            driverName = driverName,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber,
            statsDuration = statsDuration,
            ioDispatcher = ioDispatcher
        )

        return loader.loadData()
    }

    suspend fun getJockeyStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): DalteriaStats.JockeyStats? {
        // The cache row is looked up by all five keys, including statsDuration. The same jockey
        // under another duration string is therefore a cache miss.
        val resource = object : NetworkBoundResourceLoader<DalteriaStats.JockeyStats?, JockeyStatsResponse?>(ioDispatcher) {
            override suspend fun loadFromDb(): DalteriaStats.JockeyStats? {
                return db.sessionDao().findByKeys(
                    dalteriaId,
                    brisCode,
                    raceNumber,
                    programNumber,
                    statsDuration
                )
            }

            override suspend fun fetchFromNetwork(): JockeyStatsResponse? {
                return try {
                    // The request carries only dalteriaId and brisCode. raceNumber,
                    // programNumber and statsDuration only key the stored rows.
                    cdiApi.fetchJockeyStats(dalteriaId, brisCode)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveNetworkResult(response: JockeyStatsResponse?) {
                if (response != null) {
                    // The same response is turned into a summary object plus two row lists. The
                    // lists differ only in their source field and their StatsType tag.
                    val jockeyStats = DalteriaStats.JockeyStats.fromJockeyStats(response, dalteriaId, statsDuration, brisCode, raceNumber, programNumber)
                    // A null jockeyKeyStats or jockeyAllStats becomes an empty list. The summary
                    // row is still saved, so a later call finds it and does not fetch again.
                    val statsKey = HandicapStats2.JockeyStats.fromJockeyRows(
                        response.jockeyKeyStats ?: emptyList(), brisCode, dalteriaId, StatsType.KEY, raceNumber, programNumber
                    )
                    val allStats = HandicapStats2.JockeyStats.fromJockeyRows(
                        response.jockeyAllStats ?: emptyList(), brisCode, dalteriaId, StatsType.ALL, raceNumber, programNumber
                    )

                    saveJockeyStats(jockeyStats, statsKey, allStats, statsDuration)
                }
            }

            override fun shouldFetch(data: DalteriaStats.JockeyStats?): Boolean {
                return data == null
            }
        }

        return resource.loadData()
    }

    /**
     * Thoroughbred and Harness use different requests and response types, but both store and look
     * up through resultSummaryDao with the same five keys.
     */
    suspend fun getTrainerStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String,
        trackType: TrackType
    ): DalteriaStats.TrainerStats? {
        val loader = when(trackType) {
            TrackType.Thoroughbred -> buildTrainerStatsResource(
                dalteriaId,
                brisCode,
                raceNumber,
                programNumber,
                statsDuration
            )
            TrackType.Harness -> buildHarnessTrainerStatsResource(
                dalteriaId,
                brisCode,
                raceNumber,
                programNumber,
                statsDuration
            )
            // Greyhound has no trainer loader. The elvis returns null at once, with no database
            // read and no network request.
            TrackType.Greyhound -> null
        } ?: return null

        return loader.loadData()
    }

    /**
     * This Flow emits the Workout rows stored by saveHorseStats. Only the thoroughbred loader
     * supplies a non-empty workout list.
     */
    fun observeTrainerStatsByDam(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<Workout>> {
        return db.workoutDao().observeScratches(
            dalteriaId,
            brisCode,
            raceNumber,
            programNumber
        )
    }

    /**
     * The type is fixed to COMBO, so only rows saved by fetchThoroughbredComboStats match.
     */
    fun observeComboStats(
        dalteriaId: Long,
        comboId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<TrainerJockeyComboStats>> {
        return db.trainerJockeyComboDao().observeRange(
            dalteriaId,
            comboId,
            brisCode,
            raceNumber,
            programNumber,
            StatsType.COMBO
        )
    }

    /**
     * The cache lookup uses comboId and jockeyId. The request sends jockeyId first and comboId
     * second, along with brisCode and statsDuration.
     */
    suspend fun fetchThoroughbredComboStats(
        dalteriaId: Long,
        comboId: Long,
        jockeyId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): List<TrainerJockeyComboStats> {
        val resource = object : NetworkBoundResourceLoader<List<TrainerJockeyComboStats>?, TrainerJockeyStatsResponse?>(ioDispatcher) {
            override suspend fun loadFromDb(): List<TrainerJockeyComboStats>? {
                // The lookup is keyed by comboId and jockeyId with the race keys and COMBO type.
                // dalteriaId is written on saved rows but is not part of this lookup.
                return db.trainerJockeyComboDao().findRange(
                    comboId,
                    jockeyId,
                    brisCode,
                    raceNumber,
                    programNumber,
                    StatsType.COMBO
                )
            }

            override suspend fun fetchFromNetwork(): TrainerJockeyStatsResponse? {
                return try {
                    cdiApi.fetchTrainerJockeyStats(jockeyId, comboId, brisCode, statsDuration)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveNetworkResult(response: TrainerJockeyStatsResponse?) {
                if (response != null) {
                    val combo = TrainerJockeyComboStats.fromComboResponse(response, dalteriaId, brisCode, comboId, jockeyId, raceNumber, programNumber)
                    // Combo rows are inserted directly, with no delete step beforehand, unlike the
                    // rows written through the save helpers.
                    db.trainerJockeyComboDao().insertAllIfMissingSuspend(combo)
                }
            }

            // An empty list counts as missing. For example, a saved response that produced zero
            // combo rows leaves the lookup empty, so every call fetches again.
            override fun shouldFetch(data: List<TrainerJockeyComboStats>?): Boolean {
                return data == null || data.isEmpty()
            }
        }

        // A null from loadData becomes an empty list, so callers never see null.
        return resource.loadData() ?: emptyList()
    }

    /**
     * The cache read is shared with the harness and greyhound loaders through loadRunnerStats. The
     * thoroughbred response is the only one that contributes workouts.
     */
    private suspend fun buildThoroughbredStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<RunnerStats?, ThoroughbredStatsResponse?>(ioDispatcher) {
        override suspend fun loadFromDb(): RunnerStats? {
            return loadRunnerStats(dalteriaId, brisCode, raceNumber, programNumber, statsDuration)
        }

        override suspend fun fetchFromNetwork(): ThoroughbredStatsResponse? {
            return try {
                // The thoroughbred request is made by dalteriaId, while the harness and
                // greyhound requests send programNumber instead. All three store under the same
                // dalteriaId, brisCode, race, program and duration keys.
                cdiApi.fetchThoroughbredStats(dalteriaId, brisCode, raceNumber, statsDuration)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: ThoroughbredStatsResponse?) {
            if (response != null) {
                // A response without lifetimeStats is discarded whole. No RunnerStats row is
                // written, so shouldFetch stays true on the next call.
                if (response.lifetimeStats != null) {
                    val runnerStats = RunnerStats.fromThoroughbred(response, brisCode, raceNumber, programNumber)
                    val horseStats = HorseStats.fromThoroughbred(response, brisCode, raceNumber, programNumber)
                    val workouts = Workout.fromThoroughbredResponse(response, brisCode, dalteriaId, raceNumber, programNumber)
                    val pastPerformance = PastPerformanceRace.fromThoroughbredResponse(response, brisCode, dalteriaId, raceNumber, programNumber)

                    saveHorseStats(runnerStats, horseStats, workouts, pastPerformance, statsDuration)
                }
            }
        }

        override fun shouldFetch(data: RunnerStats?): Boolean {
            return data == null
        }
    }

    /**
     * Harness responses are saved with no field check beyond non-null. Workouts and past
     * performances are passed as empty lists.
     */
    private suspend fun buildHarnessStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<RunnerStats?, HarnessStatsResponse?>(ioDispatcher) {
        override suspend fun loadFromDb(): RunnerStats? {
            return loadRunnerStats(dalteriaId, brisCode, raceNumber, programNumber, statsDuration)
        }

        override suspend fun fetchFromNetwork(): HarnessStatsResponse? {
            return try {
                cdiApi.fetchHarnessStats(brisCode, raceNumber, statsDuration, programNumber)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: HarnessStatsResponse?) {
            if (response != null) {
                val runnerStats = RunnerStats.fromHarness(response, brisCode, raceNumber, programNumber, statsDuration)
                // A null summaryStats gives an empty HorseStats list. The RunnerStats row is still
                // written, which ends further fetching for these keys.
                val horseStats = HorseStats.fromHarnessList(response.summaryStats ?: emptyList(), brisCode, raceNumber, programNumber)

                saveHorseStats(runnerStats, horseStats, emptyList(), emptyList(), statsDuration)
            }
        }

        override fun shouldFetch(data: RunnerStats?): Boolean {
            return data == null
        }
    }

    /**
     * Greyhound data is nested under dalteriaData. Every saved row, including the comments that
     * only this loader produces, is built from that object.
     */
    private suspend fun buildGreyhoundStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<RunnerStats?, GreyhoundStatsResponse?>(ioDispatcher) {
        override suspend fun loadFromDb(): RunnerStats? {
            return loadRunnerStats(dalteriaId, brisCode, raceNumber, programNumber, statsDuration)
        }

        override suspend fun fetchFromNetwork(): GreyhoundStatsResponse? {
            return try {
                cdiApi.fetchGreyhoundStats(brisCode, raceNumber, statsDuration, programNumber)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: GreyhoundStatsResponse?) {
            if (response != null) {
                val dalteriaData = response.dalteriaData
                // Without dalteriaData nothing is saved, so the cached entry stays absent and
                // the next call fetches again.
                if (dalteriaData != null) {
                    val runnerStats = RunnerStats.fromGreyhound(dalteriaData, brisCode, raceNumber, programNumber, statsDuration)
                    val horseStats = HorseStats.fromGreyhound(dalteriaData, brisCode, raceNumber, programNumber)
                    val pastPerformances = PastPerformanceRace.fromGreyhoundResponse(dalteriaData, brisCode, dalteriaId, raceNumber, programNumber)
                    val comments = RunnerStatsComment.fromResponse(dalteriaData, brisCode, dalteriaId, raceNumber, programNumber)

                    saveHorseStats(runnerStats, horseStats, emptyList(), pastPerformances, statsDuration, comments)
                }
            }
        }

        override fun shouldFetch(data: RunnerStats?): Boolean {
            return data == null
        }
    }

    /**
     * The thoroughbred trainer request sends dalteriaId, brisCode and statsDuration. raceNumber
     * and programNumber only key the stored rows.
     */
    private suspend fun buildTrainerStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<DalteriaStats.TrainerStats?, TrainerStatsResponse?>(ioDispatcher) {
        override suspend fun loadFromDb(): DalteriaStats.TrainerStats? {
            return db.resultSummaryDao().findResultSummary(
                dalteriaId,
                brisCode,
                raceNumber,
                programNumber,
                statsDuration
            )
        }

        override suspend fun fetchFromNetwork(): TrainerStatsResponse? {
            return try {
                cdiApi.fetchThoroughbredTrainerStats(dalteriaId, brisCode, statsDuration)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: TrainerStatsResponse?) {
            if (response != null) {
                val trainerStats = DalteriaStats.TrainerStats.fromTrainerStats(response, dalteriaId, statsDuration, brisCode, raceNumber, programNumber)
                // A null trainerKeyStats or trainerAllStats becomes an empty list, tagged KEY or
                // ALL respectively.
                val keyStats = HandicapStats2.TrainerStats.fromJockeyRows(response.trainerKeyStats ?: emptyList(), brisCode, dalteriaId, StatsType.KEY, raceNumber, programNumber)
                val allStats = HandicapStats2.TrainerStats.fromJockeyRows(response.trainerAllStats ?: emptyList(), brisCode, dalteriaId, StatsType.ALL, raceNumber, programNumber)

                saveTrainerStats(trainerStats, keyStats, allStats, statsDuration)
            }
        }

        override fun shouldFetch(data: DalteriaStats.TrainerStats?): Boolean {
            return data == null
        }
    }

    /**
     * This loader shares its cache lookup with buildTrainerStatsResource, so whichever trainer
     * loader saved first satisfies the other for the same keys.
     */
    private suspend fun buildHarnessTrainerStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<DalteriaStats.TrainerStats?, TrainerHarnessStatsResponse?>(ioDispatcher) {
        override suspend fun loadFromDb(): DalteriaStats.TrainerStats? {
            return db.resultSummaryDao().findResultSummary(
                dalteriaId,
                brisCode,
                raceNumber,
                programNumber,
                statsDuration
            )
        }

        override suspend fun fetchFromNetwork(): TrainerHarnessStatsResponse? {
            return try {
                cdiApi.fetchHarnessTrainerStats(brisCode, programNumber, raceNumber, statsDuration)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveNetworkResult(response: TrainerHarnessStatsResponse?) {
            // Returning early on null writes nothing, so the summary stays absent and the next
            // call fetches again.
            if (response == null) return
            val trainerStats = DalteriaStats.TrainerStats.fromTrainerHarnessStats(response, dalteriaId, statsDuration, brisCode, raceNumber, programNumber)

            // Harness responses carry one summary list, used for both the key and the all rows.
            val keyStats = HandicapStats2.TrainerStats.fromTrainerSummaries(response.summaryStats ?: emptyList(), brisCode, dalteriaId, StatsType.KEY, raceNumber, programNumber)
            val allStats = HandicapStats2.TrainerStats.fromTrainerSummaries(response.summaryStats ?: emptyList(), brisCode, dalteriaId, StatsType.ALL, raceNumber, programNumber)
            // Combo rows come from a separate comboStats list and are tagged COMBO. That keeps
            // them apart from the KEY and ALL rows in the same table.
            val comboStats = HandicapStats2.TrainerStats.fromTrainerSummaries(response.comboStats ?: emptyList(), brisCode, dalteriaId, StatsType.COMBO, raceNumber, programNumber)

            saveTrainerStats(trainerStats, keyStats, allStats, statsDuration)
            // deleteResultSummaries in saveTrainerStats runs only on the summary DAO. The combo
            // rows are inserted after it, without a delete of their own.
            db.trainerStatRowDao().insertAllIfMissingSuspend(comboStats)
        }

        override fun shouldFetch(data: DalteriaStats.TrainerStats?): Boolean {
            return data == null
        }
    }

    /**
     * This is the single cache read for all three runner loaders. Its non-null result is what
     * stops shouldFetch from triggering another fetch.
     */
    private suspend fun loadRunnerStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): RunnerStats? {
        return db.entryDao().findByKeys(
            dalteriaId,
            brisCode,
            raceNumber,
            programNumber,
            statsDuration
        )
    }

    // Clears the stored rows keyed by the stats duration before inserting the new ones.
    private suspend fun saveDamSireStats(
        horseInfo: HorseInfo,
        dalteriaStats: List<DalteriaStat>,
        pedigreeStats: List<PedigreeStats>,
        breedingStats: List<BreedingStats>,
        statsDuration: String
    ) {
        // This runs before any insert, so the header row is written after the clear.
        db.dalteriaDao().deleteByKey(statsDuration)
        db.dalteriaDao().insertIfMissingSuspend(horseInfo)
        // Only the dalteria table is cleared. The stat, breeding and pedigree inserts run without
        // a preceding delete.
        db.dalteriaStatDao().insertAllIfMissingSuspend(dalteriaStats)
        db.breedingStatsDao().insertAllIfMissingSuspend(breedingStats)
        db.pedigreeStatsDao().insertAllIfMissingSuspend(pedigreeStats)
    }

    /**
     * runnerComments defaults to an empty list, so only the greyhound loader, the one caller that
     * passes comments, adds rows to the comment table.
     */
    private suspend fun saveHorseStats(
        runnerStats: RunnerStats,
        stats: List<HorseStats>,
        workouts: List<Workout>,
        pastPerformanceRaces: List<PastPerformanceRace>,
        statsDuration: String,
        runnerComments: List<RunnerStatsComment> = emptyList()
    ) {
        // Only the entry table is cleared, and the RunnerStats row is inserted right after it. The
        // handicap, workout, past-performance and comment inserts follow without a delete.
        db.entryDao().deleteByKey(statsDuration)
        db.entryDao().insertIfMissingSuspend(runnerStats)
        db.handicapStatsDao().insertAllIfMissingSuspend(stats)
        db.workoutDao().insertAllIfMissingSuspend(workouts)
        db.pastPerformanceDao().insertAllIfMissingSuspend(pastPerformanceRaces)
        db.runnerStatsCommentDao().insertAllIfMissingSuspend(runnerComments)
    }

    /**
     * The session row is cleared by statsDuration and reinserted first. KEY rows are then inserted
     * before ALL rows into the same jockey table.
     */
    private suspend fun saveJockeyStats(jockeyStats: DalteriaStats.JockeyStats, keyStats: List<HandicapStats2.JockeyStats>, allStats: List<HandicapStats2.JockeyStats>, statsDuration: String) {
        db.sessionDao().deleteByKey(statsDuration)
        db.sessionDao().insertIfMissingSuspend(jockeyStats)
        db.jockeyStatsDao().insertAllIfMissingSuspend(keyStats)
        db.jockeyStatsDao().insertAllIfMissingSuspend(allStats)
    }

    /**
     * The summary row is cleared by statsDuration and reinserted first. KEY rows are then inserted
     * before ALL rows into the same trainer table.
     */
    private suspend fun saveTrainerStats(trainerStats: DalteriaStats.TrainerStats, keyStats: List<HandicapStats2.TrainerStats>, allStats: List<HandicapStats2.TrainerStats>, statsDuration: String) {
        db.resultSummaryDao().deleteResultSummaries(statsDuration)
        db.resultSummaryDao().insertIfMissingSuspend(trainerStats)
        db.trainerStatRowDao().insertAllIfMissingSuspend(keyStats)
        db.trainerStatRowDao().insertAllIfMissingSuspend(allStats)
    }

    /**
     * As an inner class it uses the outer db and cdiApi. ioDispatcher is passed only to the base
     * constructor and is not stored as a field here.
     */
    inner class DriverStatsResource(private val driverName: String, private val brisCode: String, private val raceNumber: Int, private val programNumber: String, private val statsDuration: String, ioDispatcher: CoroutineDispatcher) : NetworkBoundResourceLoader<DalteriaStats.DriverStats?, HarnessDriverStatsResponse?>(ioDispatcher) {
        /**
         * A network failure yields null, which saveNetworkResult ignores, so nothing is stored.
         */
        override suspend fun fetchFromNetwork(): HarnessDriverStatsResponse? = try {
            cdiApi.fetchHarnessDriverStats(brisCode, raceNumber, statsDuration, programNumber)
        } catch (e: CdiNetworkException) {
            null
        }

        /**
         * The lookup key is driverName plus the race keys and statsDuration. No dalteriaId is
         * involved.
         */
        override suspend fun loadFromDb(): DalteriaStats.DriverStats? = db.resultDao().findResult(driverName, brisCode, raceNumber, programNumber, statsDuration)
        override fun shouldFetch(data: DalteriaStats.DriverStats?): Boolean = data == null

        override suspend fun saveNetworkResult(response: HarnessDriverStatsResponse?) {
            if (response != null) {
                val key = DalteriaStats.DriverStats.fromHarnessDriverStats(response, driverName, statsDuration, brisCode, raceNumber, programNumber)
                // The rows are tagged with key.name from the parsed summary, not the driverName
                // parameter. The same summaryStats list feeds both the KEY and ALL rows.
                val summary = HandicapStats2.DriverStats.fromHarnessDriverRows(response.summaryStats ?: emptyList(), brisCode, StatsType.KEY, raceNumber, programNumber, key.name)
                val all = HandicapStats2.DriverStats.fromHarnessDriverRows(response.summaryStats ?: emptyList(), brisCode, StatsType.ALL, raceNumber, programNumber, key.name)
                val combo = HandicapStats2.DriverStats.fromHarnessDriverRows(response.comboStats ?: emptyList(), brisCode, StatsType.COMBO, raceNumber, programNumber, key.name)
                saveDriverStats(key, summary, all, combo, statsDuration)
            }
        }

        /**
         * saveNetworkResult passes statsDuration as raceId, so deleteResultsByRace receives the
         * duration string. The summary row is then inserted before the KEY, ALL and COMBO driver
         * rows.
         */
        private suspend fun saveDriverStats(key: DalteriaStats.DriverStats, summary: List<HandicapStats2.DriverStats>, all: List<HandicapStats2.DriverStats>, combo: List<HandicapStats2.DriverStats>, raceId: String) {
            db.resultDao().deleteResultsByRace(raceId)
            db.resultDao().insertIfMissingSuspend(key)
            db.driverStatsDao().insertAllIfMissingSuspend(summary)
            db.driverStatsDao().insertAllIfMissingSuspend(all)
            db.driverStatsDao().insertAllIfMissingSuspend(combo)
        }
    }
}
