/*
 * Room DAO for DriverStats rows in horse_dalteria_results. It deletes all rows of one race by
 * raceKey, and finds a single row by matching name against driverOrTrainer, returning null when
 * none exists.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.dalteria.DalteriaStats.DriverStats

@Dao
abstract class ResultDao2 : BaseDao<DriverStats>() {
    @Query("DELETE FROM horse_dalteria_results WHERE raceKey=:raceKey")
    abstract suspend fun deleteResultsByRace(raceKey: String)

    @Query("SELECT * FROM horse_dalteria_results WHERE raceKey=:raceKey AND brisCode=:brisCode AND raceNumber=:raceNumber AND programNumber=:programNumber AND driverOrTrainer=:name")
    abstract suspend fun findResult(raceKey: String, brisCode: String, raceNumber: Int, programNumber: String, name: String): DriverStats?
}
