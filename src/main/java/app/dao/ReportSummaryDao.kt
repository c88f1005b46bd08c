/*
 * Stores RunnerStatsComment rows and streams those matching race id, brisCode, program number and
 * date.
 */
package app.dao

import app.dalteria.RunnerStatsComment
import kotlinx.coroutines.flow.Flow

abstract class ReportSummaryDao : BaseDao<RunnerStatsComment>() {

    abstract fun observeByKey(
        raceId: Long,
        brisCode: String,
        programNumber: Int,
        date: String
    ): Flow<List<RunnerStatsComment>>
}
