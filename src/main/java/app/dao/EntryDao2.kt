/*
 * Room DAO for PastPerformanceRace rows. observeEntries streams the past_performances rows
 * matching raceKey, brisCode, race number and program number, and emits again whenever that table
 * changes.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.dalteria.PastPerformanceRace
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EntryDao2 : BaseDao<PastPerformanceRace>() {
    @Query("SELECT * FROM past_performances WHERE raceKey=:raceKey AND brisCode=:brisCode AND raceNumber=:raceNumber AND programNumber=:programNumber")
    @Transaction
    abstract fun observeEntries(raceKey: Long, brisCode: String, raceNumber: Int, programNumber: String): Flow<List<PastPerformanceRace>>
}
