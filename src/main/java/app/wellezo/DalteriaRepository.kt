package app.wellezo

import com.zalrolin.android.data.database.AppDatabase
import app.data.network.CdiService
import app.data.network.NetworkBoundResourceLoader
import app.dalteria.HandicapStatRows.StatsRow
import app.dalteria.DalteriaStats.DriverStats
import app.dalteria.StatsType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.races.dalteria.HarnessDriverStatsResponse
import kotlinx.coroutines.CoroutineDispatcher

class DalteriaRepository(private val cdiApi: CdiService, private val db: AppDatabase) {
    inner class DriverStatsResource(private val trackCode: String, private val raceDate: String, private val raceNumber: Int, private val driverId: String, private val raceId: String, ioDispatcher: CoroutineDispatcher) : NetworkBoundResourceLoader<DriverStats, HarnessDriverStatsResponse>(ioDispatcher) {
        /**
         * A network failure yields null, which saveApiResult ignores, so nothing is stored.
         */
        override suspend fun fetchApiData(): HarnessDriverStatsResponse? = try {
            cdiApi.fetchHarnessDriverStats(trackCode, raceNumber, raceDate, driverId)
        } catch (e: CdiNetworkException) {
            null
        }

        override suspend fun loadFromDb(): DriverStats? = db.resultDao().findResult(trackCode, raceDate, raceNumber, driverId, raceId)
        /**
         * Cached stats are returned as they are; the network is hit only when nothing is stored
         * for this key.
         */
        override fun shouldFetch(data: DriverStats?): Boolean = data == null

        override suspend fun saveApiResult(response: HarnessDriverStatsResponse?) {
            if (response != null) {
                val factory = DriverStats.factory
                // Stat rows are tied to this record through key.name.
                val key = factory.fromHarnessResponse(response, trackCode, raceId, raceDate, raceNumber, driverId)
                val harnessFactory = StatsRow.factory
                val summary = harnessFactory.fromHarnessDriverRows(response.summaryStats ?: emptyList(), raceDate, StatsType.KEY, raceNumber, driverId, key.name)
                // These are the same summary rows as above, stored a second time under
                // StatsType.ALL.
                val all = harnessFactory.fromHarnessDriverRows(response.summaryStats ?: emptyList(), raceDate, StatsType.ALL, raceNumber, driverId, key.name)
                val combo = harnessFactory.fromHarnessDriverRows(response.comboStats ?: emptyList(), raceDate, StatsType.COMBO, raceNumber, driverId, key.name)
                saveDriverStats(key, summary, all, combo, raceId)
            }
        }

        private suspend fun saveDriverStats(key: DriverStats, summary: List<StatsRow>, all: List<StatsRow>, combo: List<StatsRow>, raceId: String) {
            // Existing results for this race are cleared first so the insert-if-missing calls
            // below can write the fresh response.
            db.resultDao().deleteResultsByRace(raceId)
            db.resultDao().insertIfMissingSuspend(key)
            db.baseDao().insertAllIfMissingSuspend(summary)
            db.baseDao().insertAllIfMissingSuspend(all)
            db.baseDao().insertAllIfMissingSuspend(combo)
        }
    }
}
