/*
 * Room DAO for BreedingStats rows in dalteria_results. It offers a one-shot suspend lookup by
 * raceId, brisCode, race number, program number and type, which gives an empty list when nothing
 * matches.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.dalteria.HandicapStats2.BreedingStats
import com.zalrolin.android.data.enums.dalteria.DalteriaType

@Dao
abstract class DalteriaResultDao : BaseDao<BreedingStats>() {
    @Transaction
    @Query("SELECT * FROM dalteria_results WHERE raceId=:raceId AND brisCode=:brisCode AND raceNumber=:raceNumber AND programNumber=:programNumber AND dalteriaType=:dalteriaType")
    abstract suspend fun findDalteriaResults(raceId: Long, brisCode: String, raceNumber: Int, programNumber: String, dalteriaType: DalteriaType): List<BreedingStats>
}
