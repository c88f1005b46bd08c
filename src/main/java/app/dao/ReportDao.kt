package app.dao

import app.dalteria.HandicapStats2.StatsEntry
import app.dalteria.StatsType
import kotlinx.coroutines.flow.Flow

internal abstract class ReportDao : BaseDao<StatsEntry>() {

    /**
     * All five arguments filter the result; no argument is optional.
     */
    abstract fun observeFiltered(
        raceId: Long,
        brisCode: String,
        programNumber: Int,
        date: String,
        type: StatsType
    ): Flow<List<StatsEntry>>
}
