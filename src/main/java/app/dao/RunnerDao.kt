/*
 * Stores Runner rows per race key and offers them in many orderings. updateAngles writes each
 * runner's angle fields through insertRunner, keyed by post position and race key. observeSorted
 * turns a column and a sort direction into one of the protected per-column queries. A few fixed
 * orderings (default, name, odds, angles) and plain reads are public.
 */
package app.dao

import app.racing.Runner
import app.racing.RunnerColumn2 as RunnerColumn
import com.zalrolin.android.data.enums.SortOrder
import kotlinx.coroutines.flow.Flow

abstract class RunnerDao : BaseDao<Runner>() {

    /**
     * Takes every angle value as its own argument plus the runner's postPosition and raceKey;
     * updateAngles passes them in this exact order, so any change to the parameter order must be
     * mirrored there.
     */
    abstract suspend fun insertRunner(
        postPosition: Int,
        raceKey: String,
        topThreeRank: Int,
        topClassRank: Int,
        topSpeedRank: Int,
        topPaceRank: Int,
        hotJockeyTrainer: Boolean,
        exitKey: Boolean,
        bestBet: Boolean,
        topPick: Boolean,
        hotJockey: Boolean,
        hotTrainer: Boolean,
        clocker: Boolean,
        trainerAngle: Boolean,
        bestDistance: Boolean,
        horseForCourse: Boolean,
        count: Int
    )

    /**
     * Writes the angle values of every runner that has them; runners without angles are skipped.
     */
    suspend fun updateAngles(items: List<Runner>) {
        items.forEach {
            // return@forEach ends only the current lambda call, moving on to the next runner
            // rather than leaving updateAngles.
            val angles = it.angles ?: return@forEach

            // Each runner is written by its own call, so n runners with angles mean n separate
            // writes, awaited one after another.
            insertRunner(
                it.postPosition,
                it.raceKey,
                angles.topThreeRank,
                angles.topClassRank,
                angles.topSpeedRank,
                angles.topPaceRank,
                angles.hotJockeyTrainer,
                angles.exitKey,
                angles.bestBet,
                angles.topPick,
                angles.hotJockey,
                angles.hotTrainer,
                angles.clocker,
                angles.trainerAngle,
                angles.bestDistance,
                angles.horseForCourse,
                angles.count
            )
        }
    }

    /**
     * Fixed orderings with no direction parameter, unlike the protected queries that observeSorted
     * picks from.
     */
    abstract fun observeRaceDefault(raceKey: String): Flow<List<Runner>>
    abstract fun observeRaceByName(raceKey: String): Flow<List<Runner>>
    abstract fun observeRaceByOdds(raceKey: String): Flow<List<Runner>>
    abstract fun observeRaceByAngles(raceKey: String): Flow<List<Runner>>
    abstract suspend fun findRunner(raceKey: String, postPosition: Int): Runner
    abstract suspend fun loadRunners(raceKey: String): List<Runner>

    /**
     * These per-column queries are reached through observeSorted, which passes ascending as true
     * only for SortOrder.ASC.
     */
    protected abstract fun observeByProgramNumber(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeBySpeedAvg(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeBySpeedBest(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByClassAvg(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByClassPp(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByClassLast(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByPaceE1(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByPaceE2(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByPaceLate(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByAngles(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByProfitLine(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByOdds(raceKey: String, ascending: Boolean): Flow<List<Runner>>
    protected abstract fun observeByRunStyle(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    /**
     * Maps one RunnerColumn to its protected query; the when has no else branch, so as an
     * expression it must cover every RunnerColumn value, and adding a column means adding a branch
     * here.
     */
    fun observeSorted(
        raceKey: String,
        sortField: RunnerColumn,
        sortDirection: SortOrder
    ): Flow<List<Runner>> {
        // Any SortOrder value other than ASC maps to ascending = false.
        val isAscending = sortDirection == SortOrder.ASC

        return when (sortField) {
            RunnerColumn.PROGRAM_NUMBER -> observeByProgramNumber(raceKey, isAscending)
            RunnerColumn.ODDS -> observeByOdds(raceKey, isAscending)
            RunnerColumn.SPEED_AVG -> observeBySpeedAvg(raceKey, isAscending)
            // SPEED_DIST goes to observeByAvgSpeedDist, which is declared below this function.
            RunnerColumn.SPEED_DIST -> observeByAvgSpeedDist(raceKey, isAscending)
            RunnerColumn.SPEED_BEST -> observeBySpeedBest(raceKey, isAscending)
            RunnerColumn.CLASS_PP -> observeByClassPp(raceKey, isAscending)
            RunnerColumn.CLASS_LAST -> observeByClassLast(raceKey, isAscending)
            RunnerColumn.CLASS_AVG -> observeByClassAvg(raceKey, isAscending)
            RunnerColumn.PACE_E1 -> observeByPaceE1(raceKey, isAscending)
            RunnerColumn.PACE_E2 -> observeByPaceE2(raceKey, isAscending)
            RunnerColumn.PACE_LATE -> observeByPaceLate(raceKey, isAscending)
            RunnerColumn.ANGLES -> observeByAngles(raceKey, isAscending)
            RunnerColumn.PROFIT_LINE -> observeByProfitLine(raceKey, isAscending)
            RunnerColumn.RUN_STYLE -> observeByRunStyle(raceKey, isAscending)
        }
    }

    protected abstract fun observeByAvgSpeedDist(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    companion object {
    }
}
