/*
 * Stores TrainerJockeyComboStats and reads them for a span of race ids plus brisCode, program
 * number, date and StatsType, either as a Flow or as a single suspend read.
 */
package app.dao

import app.dalteria.HandicapStats2.TrainerJockeyComboStats
import app.dalteria.StatsType
import kotlinx.coroutines.flow.Flow

abstract class ResultDao : BaseDao<TrainerJockeyComboStats>() {

    abstract fun observeRange(
        startRaceId: Long,
        endRaceId: Long,
        brisCode: String,
        programNumber: Int,
        date: String,
        type: StatsType
    ): Flow<List<TrainerJockeyComboStats>>

    abstract suspend fun findRange(
        startRaceId: Long,
        endRaceId: Long,
        brisCode: String,
        programNumber: Int,
        date: String,
        type: StatsType
    ): List<TrainerJockeyComboStats>

    companion object {
    }
}
