package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.dalteria.DalteriaStat
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DalteriaListDao : BaseDao<DalteriaStat>() {
    /**
     * One list per race and type, in name order, re-emitted whenever dalteria_list changes.
     */
    @Transaction
    @Query("SELECT * FROM dalteria_list WHERE raceId=:raceId AND dalteriaType=:dalteriaType ORDER BY name ASC")
    abstract fun observeDalteriaList(raceId: Long, dalteriaType: DalteriaType): Flow<List<DalteriaStat>>
}
