package app.dao

import app.dalteria.HorseInfo
import com.zalrolin.android.data.enums.dalteria.DalteriaType

abstract class DalteriaDao : BaseDao<HorseInfo>() {

    /**
     * The lookup combines the id, the dalteria type and the track code.
     */
    abstract suspend fun findByType(id: Long, type: DalteriaType, brisCode: String): HorseInfo
    abstract suspend fun deleteByKey(key: String)
}
