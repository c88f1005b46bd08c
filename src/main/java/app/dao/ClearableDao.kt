/*
 * Room DAO for FeaturedTrack rows, where clear() empties the whole featured_tracks table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.racing.FeaturedTrack

@Dao
abstract class ClearableDao : BaseDao<FeaturedTrack>() {
    @Query("DELETE FROM featured_tracks")
    abstract fun clear()
}
