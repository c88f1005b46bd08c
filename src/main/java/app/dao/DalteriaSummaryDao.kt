package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.dalteria.HandicapStats.HorseStats
import app.dalteria.HandicapStats.PedigreeStats
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DalteriaSummaryDao : BaseDao<PedigreeStats>() {
    /**
     * Sorted by name from Z to A. Any write to dalteria_summaries makes the Flow emit again.
     */
    @Transaction
    @Query("SELECT * FROM dalteria_summaries WHERE raceId=:raceId AND dalteriaType=:dalteriaType ORDER BY name DESC")
    abstract fun observeDalteriaSummaries(raceId: Long, dalteriaType: DalteriaType): Flow<List<HorseStats>>
}
