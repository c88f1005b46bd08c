/*
 * Room DAO for tracks. It streams tracks with their items, either only those with status 0 or 1 or
 * all of them, both sorted by name. It also offers lookups by brisCode, a status update keyed by
 * brisCode and trackType, and pruning by trackKey.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.racing.BasicTrack
import app.racing.Track
import app.racing.TrackWithItems
import com.zalrolin.android.data.enums.TrackType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TrackDao2 : BaseDao<Track>() {
    @Transaction
    @Query(value = "SELECT * FROM tracks WHERE status IN (0,1) ORDER BY name ASC")
    abstract fun observeActiveTracks(): Flow<List<TrackWithItems>>

    @Transaction
    @Query(value = "SELECT * FROM tracks ORDER BY name ASC")
    abstract fun observeAllTracks(): Flow<List<TrackWithItems>>

    /**
     * Matches brisCode and trackType together, unlike findTrackByCode, which takes any one row
     * with that brisCode.
     */
    @Transaction
    @Query(value = "SELECT * FROM tracks WHERE brisCode=:code AND trackType=:trackType")
    abstract suspend fun findTrackRaceByCode(code: String, trackType: TrackType): TrackWithItems?

    @Query(value = "SELECT * FROM tracks WHERE brisCode=:code LIMIT 1")
    abstract suspend fun findTrackByCode(code: String): BasicTrack?

    @Query("UPDATE tracks SET status=:status WHERE brisCode=:code AND trackType=:trackType")
    abstract suspend fun updateTrackStatus(code: String, trackType: TrackType, status: Int)

    /**
     * Keeps only the tracks whose trackKey is in keys; every other track is deleted.
     */
    @Query("DELETE FROM tracks WHERE trackKey NOT IN (:keys)")
    abstract suspend fun deleteTracks(keys: List<String>)
}
