/*
 * Room DAO for DriverStats rows in race_dalteria. observeRaceDalteria takes raceId as a String and
 * streams the rows matching race, brisCode, race number, program number and statsType, largest
 * numberOfEntries first.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.dalteria.HandicapStats2.DriverStats
import app.dalteria.StatsType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RaceDalteriaDao : BaseDao<DriverStats>() {

    @Transaction
    @Query("SELECT * FROM race_dalteria WHERE raceId=:raceId AND brisCode=:brisCode AND raceNumber=:raceNumber AND programNumber=:programNumber AND statsType=:statsType ORDER BY numberOfEntries DESC")
    abstract fun observeRaceDalteria(
        raceId: String,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        statsType: StatsType
    ): Flow<List<DriverStats>>
}
