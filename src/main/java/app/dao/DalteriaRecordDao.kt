/*
 * Room DAO for HorseStats rows in dalteria_records. observeDalteriaRecords streams the rows for
 * one raceId, brisCode, race number, program number and type, largest numberOfEntries first, and
 * queries again whenever the table changes.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.dalteria.HandicapStats.HorseStats
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DalteriaRecordDao : BaseDao<HorseStats>() {
    @Transaction
    @Query("SELECT * FROM dalteria_records WHERE raceId=:raceId AND brisCode=:brisCode AND raceNumber=:raceNumber AND programNumber=:programNumber AND dalteriaType=:dalteriaType ORDER BY numberOfEntries DESC")
    abstract fun observeDalteriaRecords(raceId: Long, brisCode: String, raceNumber: Int, programNumber: String, dalteriaType: DalteriaType): Flow<List<HorseStats>>
}
