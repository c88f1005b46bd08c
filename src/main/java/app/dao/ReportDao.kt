/*
 * Stores JockeyStats; observeFiltered streams rows matching race id, brisCode, program number,
 * date and StatsType.
 */
package app.dao

import app.dalteria.HandicapStats2.JockeyStats
import app.dalteria.StatsType
import kotlinx.coroutines.flow.Flow

abstract class ReportDao : BaseDao<JockeyStats>() {

    abstract fun observeFiltered(
        raceId: Long,
        brisCode: String,
        programNumber: Int,
        date: String,
        type: StatsType
    ): Flow<List<JockeyStats>>
}
