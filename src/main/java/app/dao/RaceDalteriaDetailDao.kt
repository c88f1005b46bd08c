/*
 * Room DAO for TrainerStats rows in race_dalteria_details. observeDalteriaDetails streams the rows
 * for one raceId, brisCode, race number, program number and statsType, most numberOfEntries first,
 * and emits again on every change to the table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.dalteria.HandicapStats2.TrainerStats
import app.dalteria.StatsType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RaceDalteriaDetailDao : BaseDao<TrainerStats>() {

    @Transaction
    @Query("SELECT * FROM race_dalteria_details WHERE raceId=:raceId AND brisCode=:brisCode AND raceNumber=:raceNumber AND programNumber=:programNumber AND statsType=:statsType ORDER BY numberOfEntries DESC")
    abstract fun observeDalteriaDetails(
        raceId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsType: StatsType
    ): Flow<List<TrainerStats>>
}
