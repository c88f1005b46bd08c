/*
 * Room DAO for FavoriteTrack rows in history_tracks. It can observe one row by brisCode and
 * trackType, delete a single favorite, or clear the table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import app.racing.FavoriteTrack
import com.zalrolin.android.data.enums.TrackType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TrackSummaryDao : BaseDao<FavoriteTrack>() {
    /**
     * Emits null while no row matches.
     */
    @Query("SELECT * FROM history_tracks WHERE brisCode=:brisCode AND trackType=:trackType")
    abstract fun observeTrackSummary(brisCode: String, trackType: TrackType): Flow<FavoriteTrack?>

    /**
     * Removes every row, with no filter applied.
     */
    @Query("DELETE FROM history_tracks")
    abstract suspend fun deleteTrackSummaries()

    /** Removes one favorite. */
    @Delete
    abstract suspend fun delete(item: FavoriteTrack)
}
