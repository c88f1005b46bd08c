package app.wellezo

import analytics.EventManager
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.races.dalteria.DamStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundStatsResponse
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
import app.dalteria.HorseInfo
import dalteria.ParticipantStats
import app.dalteria.PastPerformanceRace
import app.dalteria.RunnerStats
import app.dalteria.RunnerStatsComment
import app.dalteria.StatsType
import app.dalteria.Workout
import kotlinx.coroutines.flow.Flow
import app.data.network.CdiService
import app.data.network.NetworkBoundResourceLoader

/**
 * The get and fetch methods read the database first and call CdiService only when nothing is
 * cached. The observe methods only read the database and emit whatever is stored, so they show
 * nothing until a matching get or fetch has saved rows.
 */
class DalteriaRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val db: AppDatabase2,
    private val cdiApi: CdiService,
    private val eventManager: EventManager
) {

    suspend fun getRunnerStats(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        programNumber: String,
        dalteriaId: Long,
        statsDuration: String
    ): RunnerStats? {
        // This when is an expression with no else, so it must cover every TrackType, and a new
        // track type will not compile until it gets a loader here. All three loaders read the
        // cache through loadRunnerStats, so they share one table and one key set.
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

    fun observeHorseRaceStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ) : Flow<List<RunnerStatsComment>> {
        return db.runnerStatsCommentDao().observeByKeys(
            dalteriaId = dalteriaId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber
        )
    }

    fun observeRaceStatsList(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<PastPerformanceRace>> {
        return db.pastPerformanceDao().observeByKeys(
            dalteriaId = dalteriaId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber
        )
    }

    /**
     * A one-shot read with no network fallback. It returns an empty list until getDamDetails or
     * getSireDetails has stored breeding rows for these keys.
     */
    suspend fun getDamSireStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        dalteriaType: DalteriaType
    ) : List<BreedingStats> {
        return db.breedingStatsDao().findByKeysAndType(
            dalteriaId = dalteriaId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber,
            dalteriaType = dalteriaType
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
        return db.driverStatsDao().observeByKeysAndType(
            driverName = driverName,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber,
            type = type
        )
    }

    fun observeJockeyStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType
    ): Flow<List<HandicapStats2.JockeyStats>> {
        return db.jockeyStatsDao().observeByKeysAndType(
            dalteriaId = dalteriaId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber,
            type = type
        )
    }

    fun observeTrainerStatsList(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType
    ): Flow<List<HandicapStats2.TrainerStats>> {
        return db.trainerStatRowDao().observeByKeysAndType(
            dalteriaId = dalteriaId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber,
            type = type
        )
    }

    fun observeDalteriaStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        dalteriaType: DalteriaType
    ): Flow<List<HandicapStats>> = when (dalteriaType) {
        // Sire and dam rows come from the pedigree table, keyed only by dalteriaId and type.
        // brisCode, raceNumber and programNumber are ignored for these two types.
        DalteriaType.SIRE, DalteriaType.DAM -> db.pedigreeStatsDao().observeByType(
            dalteriaId = dalteriaId,
            dalteriaType = dalteriaType
        )
        else -> db.handicapStatsDao().observeByKeysAndType(
            dalteriaId = dalteriaId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber,
            type = dalteriaType
        )
    }

    fun observeStatsByType(dalteriaId: Long, dalteriaType: DalteriaType): Flow<List<DalteriaStat>> {
        return db.dalteriaStatDao().observeByType(
            dalteriaId = dalteriaId,
            dalteriaType = dalteriaType
        )
    }

    suspend fun getDamDetails(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): HorseInfo? {
        // A dam fetch happens only when no HorseInfo exists for this dalteriaId, the DAM type
        // and statsDuration. Once one is stored, this loader never refreshes it.
        val resource = object : NetworkBoundResourceLoader<HorseInfo, DamStatsResponse>(ioDispatcher) {
            override suspend fun loadFromDb(): HorseInfo? {
                return db.dalteriaDao().findByType(
                    dalteriaId = dalteriaId,
                    dalteriaType = DalteriaType.DAM,
                    statsDuration = statsDuration
                )
            }

            override suspend fun fetchApiData(): DamStatsResponse? {
                // Only CdiNetworkException becomes null, and saveApiResult then writes nothing.
                // loadFromDb keeps returning null, so shouldFetch keeps returning true and the
                // next call asks the network again. Any other exception leaves this method.
                return try {
                    cdiApi.fetchDamStats(dalteriaId)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveApiResult(response: DamStatsResponse?) {
                if (response != null) {
                    val horseInfo = HorseInfo.fromDamResponse(dalteriaId, response, statsDuration)
                    val stats = DalteriaStat.fromDamResponse(response, dalteriaId)
                    val pedigreeStats = PedigreeStats.fromDamResponse(response, dalteriaId, brisCode, raceNumber, programNumber)
                    val breedingStats = BreedingStats.fromDamResponse(response, dalteriaId, brisCode, raceNumber, programNumber)

                    saveDamSireStats(horseInfo, stats, pedigreeStats, breedingStats, statsDuration)
                }
            }

            override fun shouldFetch(data: HorseInfo?): Boolean {
                return data == null
            }
        }

        return resource.loadData()
    }

    suspend fun getSireDetails(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): HorseInfo? {
        // Same pattern as the dam loader, with the SIRE type. A cached sire HorseInfo is never
        // refetched by this loader.
        val resource = object : NetworkBoundResourceLoader<HorseInfo, SireStatsResponse>(ioDispatcher) {
            override suspend fun loadFromDb(): HorseInfo? {
                return db.dalteriaDao().findByType(
                    dalteriaId = dalteriaId,
                    dalteriaType = DalteriaType.SIRE,
                    statsDuration = statsDuration
                )
            }

            override suspend fun fetchApiData(): SireStatsResponse? {
                return try {
                    cdiApi.fetchSireStats(dalteriaId)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveApiResult(response: SireStatsResponse?) {
                // A sire response without sireSummary is dropped whole, with nothing deleted or
                // inserted. The dam path instead saves any non-null response.
                if (response != null && response.sireSummary != null) {
                    val horseInfo = HorseInfo.fromSireResponse(dalteriaId, response, statsDuration)
                    val stats = DalteriaStat.fromSireResponse(response, dalteriaId)
                    val pedigreeStats = PedigreeStats.fromSireResponse(response, dalteriaId, brisCode, raceNumber, programNumber)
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

    suspend fun getRunnerDetails(
        driverName: String,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): ParticipantStats.DriverStats? {
        val loader = DriverStatsResource(
            dalteriaRepository = this,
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
    ): ParticipantStats.JockeyStats? {
        // The cache check uses the session table. Jockey rows can therefore exist without a
        // session row, and in that case they are fetched and inserted again.
        val resource = object : NetworkBoundResourceLoader<ParticipantStats.JockeyStats, JockeyStatsResponse>(ioDispatcher) {
            override suspend fun loadFromDb(): ParticipantStats.JockeyStats? {
                return db.sessionDao().findByKeys(
                    dalteriaId = dalteriaId,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    statsDuration = statsDuration
                )
            }

            override suspend fun fetchApiData(): JockeyStatsResponse? {
                return try {
                    // The request carries only dalteriaId and brisCode. raceNumber,
                    // programNumber and statsDuration only key the stored rows.
                    cdiApi.fetchJockeyStats(dalteriaId, brisCode)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveApiResult(response: JockeyStatsResponse?) {
                if (response != null) {
                    val jockeyStats = ParticipantStats.JockeyStats.fromResponse(response, dalteriaId, statsDuration, brisCode, raceNumber, programNumber)
                    // A missing key or all list is stored as no rows rather than skipping the
                    // save, so the session row is still replaced.
                    val statsKey = HandicapStats2.JockeyStats.fromJockeyRows(
                        response.jockeyKeyStats ?: emptyList(), brisCode, dalteriaId, StatsType.KEY, raceNumber, programNumber
                    )
                    val allStats = HandicapStats2.JockeyStats.fromJockeyRows(
                        response.jockeyAllStats ?: emptyList(), brisCode, dalteriaId, StatsType.ALL, raceNumber, programNumber
                    )

                    saveJockeyStats(jockeyStats, statsKey, allStats, statsDuration)
                }
            }

            override fun shouldFetch(data: ParticipantStats.JockeyStats?): Boolean {
                return data == null
            }
        }

        return resource.loadData()
    }

    suspend fun getTrainerStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String,
        trackType: TrackType
    ): ParticipantStats.TrainerStats? {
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
            // Greyhound tracks have no trainer loader. The when yields null and the elvis returns
            // null before any loader is built, so there is no database read and no network call.
            TrackType.Greyhound -> null
        } ?: return null

        return loader.loadData()
    }

    fun observeTrainerStatsByDam(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<Workout>> {
        return db.workoutDao().observeByKeys(
            dalteriaId = dalteriaId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber
        )
    }

    fun observeComboStats(
        dalteriaId: Long,
        comboId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<TrainerJockeyComboStats>> {
        // Always filters on StatsType.COMBO, so key and all rows in the same table never appear
        // here.
        return db.trainerJockeyComboDao().observeByComboKeys(
            dalteriaId = dalteriaId,
            comboId = comboId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber,
            type = StatsType.COMBO
        )
    }

    suspend fun fetchThoroughbredComboStats(
        dalteriaId: Long,
        comboId: Long,
        jockeyId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): List<TrainerJockeyComboStats> {
        val resource = object : NetworkBoundResourceLoader<List<TrainerJockeyComboStats>, TrainerJockeyStatsResponse>(ioDispatcher) {
            override suspend fun loadFromDb(): List<TrainerJockeyComboStats>? {
                // The lookup is keyed by comboId and jockeyId with the race keys and COMBO type.
                // dalteriaId is written on saved rows but is not part of this lookup.
                return db.trainerJockeyComboDao().findByKeysAndType(
                    comboId,
                    jockeyId,
                    brisCode,
                    raceNumber,
                    programNumber,
                    StatsType.COMBO
                )
            }

            override suspend fun fetchApiData(): TrainerJockeyStatsResponse? {
                return try {
                    // The request sends jockeyId before comboId, so keep this argument order if
                    // either parameter changes.
                    cdiApi.fetchTrainerJockeyStats(jockeyId, comboId, brisCode, statsDuration)
                } catch (e: CdiNetworkException) {
                    null
                }
            }

            override suspend fun saveApiResult(response: TrainerJockeyStatsResponse?) {
                if (response != null) {
                    val combo = TrainerJockeyComboStats.fromComboResponse(response, dalteriaId, brisCode, comboId, jockeyId, raceNumber, programNumber)
                    db.trainerJockeyComboDao().insertAllIfMissingSuspend(combo)
                }
            }

            // Unlike the other loaders, an empty cached list also counts as missing, so a combo
            // that has no stored rows is requested again on every call.
            override fun shouldFetch(data: List<TrainerJockeyComboStats>?): Boolean {
                return data == null || data.isEmpty()
            }
        }

        // A null result becomes an empty list, so callers see a failed fetch and a combo with no
        // rows the same way.
        return resource.loadData() ?: emptyList()
    }

    private suspend fun buildThoroughbredStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<RunnerStats, ThoroughbredStatsResponse>(ioDispatcher) {
        override suspend fun loadFromDb(): RunnerStats? {
            return loadRunnerStats(dalteriaId, brisCode, raceNumber, programNumber, statsDuration)
        }

        override suspend fun fetchApiData(): ThoroughbredStatsResponse? {
            return try {
                // The thoroughbred request is made by dalteriaId, while the harness and
                // greyhound requests send programNumber instead. All three store under the same
                // dalteriaId, brisCode, race, program and duration keys.
                cdiApi.fetchThoroughbredStats(dalteriaId, brisCode, raceNumber, statsDuration)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveApiResult(response: ThoroughbredStatsResponse?) {
            if (response != null) {
                // Without lifetimeStats none of the four row sets is built or stored, and the
                // earlier entry row for this duration is not deleted either.
                if (response.lifetimeStats != null) {
                    val runnerStats = RunnerStats.fromThoroughbredResponse(response, brisCode, raceNumber, programNumber)
                    val horseStats = HorseStats.fromThoroughbredResponse(response, brisCode, raceNumber, programNumber)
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

    private suspend fun buildHarnessStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<RunnerStats, HarnessStatsResponse>(ioDispatcher) {
        override suspend fun loadFromDb(): RunnerStats? {
            return loadRunnerStats(dalteriaId, brisCode, raceNumber, programNumber, statsDuration)
        }

        override suspend fun fetchApiData(): HarnessStatsResponse? {
            return try {
                cdiApi.fetchHarnessStats(brisCode, raceNumber, statsDuration, programNumber)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveApiResult(response: HarnessStatsResponse?) {
            if (response != null) {
                val runnerStats = RunnerStats.fromHarnessResponse(response, brisCode, raceNumber, programNumber, statsDuration)
                val horseStats = HorseStats.fromSummaryStats(response.summaryStats, brisCode, raceNumber, programNumber)

                // Harness responses produce no workouts or past-performance rows, so harness
                // runners get nothing in those tables from this path.
                saveHorseStats(runnerStats, horseStats, emptyList(), emptyList(), statsDuration)
            }
        }

        override fun shouldFetch(data: RunnerStats?): Boolean {
            return data == null
        }
    }

    private suspend fun buildGreyhoundStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<RunnerStats, GreyhoundStatsResponse>(ioDispatcher) {
        override suspend fun loadFromDb(): RunnerStats? {
            return loadRunnerStats(dalteriaId, brisCode, raceNumber, programNumber, statsDuration)
        }

        override suspend fun fetchApiData(): GreyhoundStatsResponse? {
            return try {
                cdiApi.fetchGreyhoundStats(brisCode, raceNumber, statsDuration, programNumber)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveApiResult(response: GreyhoundStatsResponse?) {
            if (response != null) {
                val dalteriaData = response.dalteriaData
                // Without dalteriaData nothing is saved, so the cached entry stays absent and
                // the next call fetches again.
                if (dalteriaData != null) {
                    val runnerStats = RunnerStats.fromGreyhoundData(dalteriaData, brisCode, raceNumber, programNumber, statsDuration)
                    val horseStats = HorseStats.fromGreyhoundData(dalteriaData, brisCode, raceNumber, programNumber)
                    val pastPerformances = PastPerformanceRace.fromGreyhoundData(dalteriaData, brisCode, dalteriaId, raceNumber, programNumber)
                    val comments = RunnerStatsComment.fromGreyhoundData(dalteriaData, brisCode, dalteriaId, raceNumber, programNumber)

                    saveHorseStats(runnerStats, horseStats, emptyList(), pastPerformances, statsDuration, comments)
                }
            }
        }

        override fun shouldFetch(data: RunnerStats?): Boolean {
            return data == null
        }
    }

    private suspend fun buildTrainerStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<ParticipantStats.TrainerStats, TrainerStatsResponse>(ioDispatcher) {
        override suspend fun loadFromDb(): ParticipantStats.TrainerStats? {
            return db.resultSummaryDao().findResultSummary(
                dalteriaId = dalteriaId,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                statsDuration = statsDuration
            )
        }

        override suspend fun fetchApiData(): TrainerStatsResponse? {
            return try {
                cdiApi.fetchThoroughbredTrainerStats(dalteriaId, brisCode, statsDuration)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveApiResult(response: TrainerStatsResponse?) {
            if (response != null) {
                val trainerStats = ParticipantStats.TrainerStats.factory.fromResponse(response, dalteriaId, statsDuration, brisCode, raceNumber, programNumber)
                // A null trainerKeyStats or trainerAllStats list becomes an empty one, and the
                // summary row is still saved.
                val keyStats = HandicapStats2.TrainerStats.factory.fromJockeyRows(response.trainerKeyStats ?: emptyList(), brisCode, dalteriaId, StatsType.KEY, raceNumber, programNumber)
                val allStats = HandicapStats2.TrainerStats.factory.fromJockeyRows(response.trainerAllStats ?: emptyList(), brisCode, dalteriaId, StatsType.ALL, raceNumber, programNumber)

                saveTrainerStats(trainerStats, keyStats, allStats, statsDuration)
            }
        }

        override fun shouldFetch(data: ParticipantStats.TrainerStats?): Boolean {
            return data == null
        }
    }

    private suspend fun buildHarnessTrainerStatsResource(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ) = object : NetworkBoundResourceLoader<ParticipantStats.TrainerStats, TrainerHarnessStatsResponse>(ioDispatcher) {
        override suspend fun loadFromDb(): ParticipantStats.TrainerStats? {
            return db.resultSummaryDao().findResultSummary(
                dalteriaId = dalteriaId,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                statsDuration = statsDuration
            )
        }

        override suspend fun fetchApiData(): TrainerHarnessStatsResponse? {
            return try {
                cdiApi.fetchHarnessTrainerStats(brisCode, programNumber, raceNumber, statsDuration)
            } catch (e: CdiNetworkException) {
                null
            }
        }

        override suspend fun saveApiResult(response: TrainerHarnessStatsResponse?) {
            if (response == null) return
            // Harness trainer stats are built from the summary form of the response, not from the
            // thoroughbred factory method.
            val trainerStats = ParticipantStats.TrainerStats.factory.fromSummary(response, dalteriaId, statsDuration, brisCode, raceNumber, programNumber)

            // Harness responses carry one summary list, used for both the key and the all rows.
            val keyStats = HandicapStats2.TrainerStats.factory.fromTrainerSummaries(response.summaryStats ?: emptyList(), brisCode, dalteriaId, StatsType.KEY, raceNumber, programNumber)
            val allStats = HandicapStats2.TrainerStats.factory.fromTrainerSummaries(response.summaryStats ?: emptyList(), brisCode, dalteriaId, StatsType.ALL, raceNumber, programNumber)
            val comboStats = HandicapStats2.TrainerStats.factory.fromTrainerSummaries(response.comboStats ?: emptyList(), brisCode, dalteriaId, StatsType.COMBO, raceNumber, programNumber)

            saveTrainerStats(trainerStats, keyStats, allStats, statsDuration)
            // Combo rows are written after saveTrainerStats, into the same row table as key and
            // all rows, and are kept apart only by StatsType.COMBO. A null comboStats list inserts
            // nothing.
            db.trainerStatRowDao().insertAllIfMissingSuspend(comboStats)
        }

        override fun shouldFetch(data: ParticipantStats.TrainerStats?): Boolean {
            return data == null
        }
    }

    /**
     * This is the shared cache check for all runner loaders. A null result makes shouldFetch
     * request the network.
     */
    private suspend fun loadRunnerStats(
        dalteriaId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsDuration: String
    ): RunnerStats? {
        return db.entryDao().findByKeys(
            dalteriaId = dalteriaId,
            brisCode = brisCode,
            raceNumber = raceNumber,
            programNumber = programNumber,
            statsDuration = statsDuration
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
        // Only the HorseInfo table is cleared here. The other three tables keep earlier rows. The
        // delete must come before the insert, or the new HorseInfo could be removed along with the
        // old one.
        db.dalteriaDao().deleteByKey(statsDuration)
        db.dalteriaDao().insertIfMissingSuspend(horseInfo)
        db.dalteriaStatDao().insertAllIfMissingSuspend(dalteriaStats)
        db.breedingStatsDao().insertAllIfMissingSuspend(breedingStats)
        db.pedigreeStatsDao().insertAllIfMissingSuspend(pedigreeStats)
    }

    private suspend fun saveHorseStats(
        runnerStats: RunnerStats,
        stats: List<HorseStats>,
        workouts: List<Workout>,
        pastPerformanceRaces: List<PastPerformanceRace>,
        statsDuration: String,
        runnerComments: List<RunnerStatsComment> = emptyList()
    ) {
        // The delete is given only statsDuration, so it is not limited to this runner, race or
        // track. Only the entry table is cleared. The stat, workout, past-performance and comment
        // tables only get insert-if-missing calls and keep their earlier rows.
        db.entryDao().deleteByKey(statsDuration)
        db.entryDao().insertIfMissingSuspend(runnerStats)
        db.handicapStatsDao().insertAllIfMissingSuspend(stats)
        db.workoutDao().insertAllIfMissingSuspend(workouts)
        db.pastPerformanceDao().insertAllIfMissingSuspend(pastPerformanceRaces)
        db.runnerStatsCommentDao().insertAllIfMissingSuspend(runnerComments)
    }

    private suspend fun saveJockeyStats(jockeyStats: ParticipantStats.JockeyStats, keyStats: List<HandicapStats2.JockeyStats>, allStats: List<HandicapStats2.JockeyStats>, statsDuration: String) {
        // Only the session table is cleared by statsDuration. Key and all rows share
        // jockeyStatsDao and are told apart only by their StatsType.
        db.sessionDao().deleteByKey(statsDuration)
        db.sessionDao().insertIfMissingSuspend(jockeyStats)
        db.jockeyStatsDao().insertAllIfMissingSuspend(keyStats)
        db.jockeyStatsDao().insertAllIfMissingSuspend(allStats)
    }

    private suspend fun saveTrainerStats(trainerStats: ParticipantStats.TrainerStats, keyStats: List<HandicapStats2.TrainerStats>, allStats: List<HandicapStats2.TrainerStats>, statsDuration: String) {
        // Only the result summary table is cleared. Key, all and harness combo rows all land in
        // trainerStatRowDao, which is never cleared here.
        db.resultSummaryDao().deleteResultSummaries(statsDuration)
        db.resultSummaryDao().insertIfMissingSuspend(trainerStats)
        db.trainerStatRowDao().insertAllIfMissingSuspend(keyStats)
        db.trainerStatRowDao().insertAllIfMissingSuspend(allStats)
    }

}
