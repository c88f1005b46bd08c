/*
 * Polls scratches and changes for all races of one track, publishes the changes built for one race
 * number, and saves the track conditions of each changed race. pollNetwork returns the header
 * interval, or 0 when the interval is missing or the request fails.
 */
package com.zalrolin.android.data.repositories

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.racing.Race
import app.racing.ScratchesChanges
import app.util.emptyString
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.LifecycleNetworkPoller
import com.zalrolin.android.data.network.models.ProgramChanges

class ScratchesPoller(
    private val repository: TrackRepository,
    private val brisCode: String,
    private val trackType: TrackType,
    private val raceNumber: Int,
    private val races: List<Race>
) : LifecycleNetworkPoller.ObservablePoller<ScratchesChanges>() {
    override suspend fun pollNetwork(): Int {
        return try {
            val result = repository.cdiApi.fetchScratchesChangesAllRaces(
                brisCode,
                trackType
            )
            val data = result.data
            // The race number goes in as text, the same form as the keys of allRacesMap.
            val changes: ScratchesChanges = ScratchesChanges.buildScratchesChanges(data, raceNumber.toString())
            mutableData.value = changes
            // Applies the track conditions of every changed race in one transaction
            (repository.appDatabase as RoomDatabase).withTransaction {
                for (race in changes.allRacesMap.keys) {
                    // Null when no response entry has this race, and its conditions are then
                    // passed as null.
                    val programChanges: ProgramChanges? = data.find { model ->
                        model.Race == race
                    }

                    // When no cached Race matches, an empty race key is passed on.
                    val race2: Race? = races.find { model: Race -> model.race.toString() == race }
                    val raceKeyBody = race2?.raceKey ?: String.emptyString()
                    repository.saveTrackSurfaces(programChanges?.Conditions, trackType, raceKeyBody)
                }
            }
            // Returns the header interval, or 0 when the headers have no interval.
            result.headers.interval ?: 0
        } catch (e: CdiNetworkException) {
            // A network failure publishes an empty ScratchesChanges instead of leaving the last
            // one in place.
            mutableData.value = ScratchesChanges(mapOf(), emptyList(), String.emptyString())
            0
        }
    }
}
