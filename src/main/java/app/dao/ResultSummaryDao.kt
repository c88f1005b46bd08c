/*
 * Room DAO for TrainerStats rows in dalteria_result_summaries. Deletion goes by raceKey, while
 * findResultSummary filters by raceId, brisCode, race number, program number and name, returning
 * null when no row matches.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.dalteria.DalteriaStats.TrainerStats

@Dao
abstract class ResultSummaryDao : BaseDao<TrainerStats>() {
    @Query("DELETE FROM dalteria_result_summaries WHERE raceKey=:raceKey")
    abstract suspend fun deleteResultSummaries(raceKey: String)

    @Query("SELECT * FROM dalteria_result_summaries WHERE raceId=:raceId AND brisCode=:brisCode AND raceNumber=:raceNumber AND programNumber=:programNumber AND name=:name")
    abstract suspend fun findResultSummary(raceId: Long, brisCode: String, raceNumber: Int, programNumber: String, name: String): TrainerStats?
}
