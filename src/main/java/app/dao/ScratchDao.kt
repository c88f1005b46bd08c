/*
 * Room DAO for Workout rows. observeScratches streams only workouts of type -1 for one race and
 * entry, matching the race column to raceNumber, highest reportDate first.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.dalteria.Workout
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ScratchDao : BaseDao<Workout>() {
    @Transaction
    @Query("SELECT * FROM workouts WHERE raceId=:raceId AND brisCode=:brisCode AND race=:raceNumber AND programNumber=:programNumber AND type=-1 ORDER BY reportDate DESC")
    abstract fun observeScratches(
        raceId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String
    ): Flow<List<Workout>>
}
