/*
 * Room DAO for races, keyed by raceKey. Observers and finders read one race, either with its
 * related data as RaceConditions or as the bare Race row. Writers delete by key, patch status
 * fields or insert-or-ignore. updateRaces merges a batch: it takes per-race result codes from
 * lookupIndices, then copies the status fields onto the stored row for each race whose code is -1,
 * all within one transaction.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.racing.Race
import app.racing.RaceConditions
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RaceDao : BaseDao<Race>() {

    /**
     * Because of LIMIT 1, the emitted list holds zero or one RaceConditions.
     */
    @Transaction
    @Query("SELECT * FROM races WHERE raceKey=:raceKey LIMIT 1")
    abstract fun observeRaceEntries(raceKey: String): LiveData<List<RaceConditions>>

    /**
     * Emits null while no race has this raceKey.
     */
    @Transaction
    @Query("SELECT * FROM races WHERE raceKey=:raceKey LIMIT 1")
    abstract fun observeRaceFlow(raceKey: String): Flow<RaceConditions?>

    /**
     * Null when no race has this key, or when its track is not stored.
     */
    @Transaction
    @Query("SELECT * FROM races WHERE raceKey=:raceId LIMIT 1")
    abstract suspend fun findRaceDetails(raceId: String): RaceConditions?

    @Transaction
    @Query("SELECT * FROM races WHERE raceKey=:raceId LIMIT 1")
    abstract suspend fun findRaceRecord(raceId: String): Race?

    @Query("SELECT description FROM races WHERE raceKey = :raceId")
    abstract suspend fun findRaceName(raceId: String): String

    /**
     * Removes every race whose raceKey is in ids; all other races stay.
     */
    @Query("DELETE FROM races WHERE raceKey IN (:ids)")
    abstract suspend fun deleteRaces(ids: List<String>)

    /**
     * Overwrites only the timing, status and condition columns of the matching row, and changes
     * nothing if raceKey is unknown.
     */
    @Query("UPDATE races SET mtp=:mtp, postTimestamp=:postTimestamp, raceStatus=:raceStatus, distance=:distance, surface=:surface, ageRestrictions=:ageRestrictions, sexRestrictions=:sexRestrictions WHERE raceKey=:raceKey")
    abstract suspend fun updateRaceStatus(
        mtp: Int,
        postTimestamp: Long,
        raceStatus: TrackRaceStatus,
        distance: String?,
        surface: String?,
        ageRestrictions: String?,
        sexRestrictions: String?,
        raceKey: String
    )

    @Query("UPDATE races SET description=:description, longDescription=:longDescription WHERE raceKey=:raceKey")
    abstract suspend fun updateRaceFields(dirtCondition: String?, turfCondition: String?, raceKey: String)

    @Suppress("SpellCheckingInspection")
    @Query("INSERT OR IGNORE INTO races (raceKey,trackType,mtp,raceNumber,postTimestamp,raceStatus,track,trackKey,trackName,raceDate,distance,country,description,longDescription,surface,ageRestrictions,sexRestrictions,hasSilks) VALUES (:raceKey,:trackType,:mtp,:raceNumber,:postTimestamp,:raceStatus,:track,:trackKey,:race,:raceDate,:distance,:country,:description,:longDescription,:surface,:ageRestrictions,:sexRestrictions,:hasSilks)")
    abstract suspend fun upsertRace(
        track: String,
        trackType: TrackType,
        race: Int,
        mtp: Int,
        postTimestamp: Long,
        raceStatus: TrackRaceStatus,
        distance: String?,
        description: String?,
        surface: String?,
        ageRestrictions: String?,
        sexRestrictions: String?,
        longDescription: String?,
        purse: String?,
        raceType: String?,
        grade: String?,
        maxClaimPrice: String?,
        surfaceCondition: String?,
        hasSilks: Boolean
    )

    /**
     * Runs the lookups and every follow-up update in one transaction, so an exception part way
     * through rolls back the whole batch.
     */
    @Transaction
    open suspend fun updateRaces(races: List<Race>) {
        // -1 marks a race that was not inserted, so it is updated instead
        val resultCodes = lookupIndices(races)
        // Result codes line up with races by index. For example, codes [7, -1, 3] update only
        // races[1].
        resultCodes.forEachIndexed { index, result ->
            if (result == -1L) {
                val race = races[index]
                // Only these seven fields are refreshed; the other columns of the stored race keep
                // their earlier values.
                updateRaceStatus(
                    race.mtp,
                    race.postTimestamp,
                    race.raceStatus,
                    race.distance,
                    race.surface,
                    race.ageRestrictions,
                    race.sexRestrictions,
                    race.raceKey
                )
            }
        }
    }
}
