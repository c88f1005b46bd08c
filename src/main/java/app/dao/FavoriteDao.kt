/*
 * Room DAO over tapemarks rows of FeatureToggleState. Both loads return at most one row.
 * observeIsFavorite emits true while some row has the given brisCode, and null otherwise.
 */
package app.dao

import account.history.FeatureToggleState
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FavoriteDao : BaseDao<FeatureToggleState>() {
    @Query("SELECT * FROM tapemarks LIMIT 1")
    abstract suspend fun loadFavorites(): List<FeatureToggleState>

    @Query("SELECT * FROM tapemarks LIMIT 1")
    abstract fun observeFavorites(): LiveData<List<FeatureToggleState>>

    @Query("SELECT 1 FROM tapemarks WHERE brisCode=:brisCode LIMIT 1")
    abstract fun observeIsFavorite(brisCode: String): Flow<Boolean?>
}
