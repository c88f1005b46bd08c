/*
 * Turns one race received from the network into a Race entity, adding track details the caller
 * supplies. toEntity gets the race key and status from Race.RaceHelper, picks a surface condition
 * from the supplied list and copies the other fields. toEntityList applies toEntity to each race
 * with the same track arguments.
 */
package com.zalrolin.android.data.network.models

import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import app.racing.Race
import java.util.Locale

data class RaceApiModel(
    val raceNumber: Int,
    val raceDate: String,
    val postTimeStamp: Long?,
    val mtp: Int,
    val status: String,
    val distance: String,
    val surface: String?,
    val surfaceLabel: String?,
    val ageRestrictions: String,
    val sexRestrictions: String,
    val raceDescription: String,
    val country: String?
) {
    /**
     * track, trackType and trackKey are copied into the entity as given, and track and trackType
     * also go into the race key.
     */
    fun toEntity(
        track: String,
        trackType: TrackType,
        trackKey: String,
        surfaceConditions: List<SurfaceConditionsResponse>
    ): Race {
        val factory = Race.RaceHelper
        val raceKey = factory.buildRaceKey(track, trackType, raceNumber, raceDate)
        val raceStatus: TrackRaceStatus = factory.parseRaceStatus(status)
        val surface = factory.formatCountry(surfaceLabel)
        // Condition of the first surface whose type matches the race's surface, ignoring case
        val surfaceCondition = surfaceConditions.find {
            // Only the type is uppercased, using the device's default locale, so a type of "dirt"
            // matches only a surface of "DIRT". No match, or a null condition, leaves
            // surfaceCondition null.
            it.type?.uppercase(Locale.getDefault()) == surface
        }?.condition
        // A missing postTimeStamp is stored as 0L rather than null.
        return Race(
            track = track,
            trackType = trackType,
            race = raceNumber,
            trackKey = trackKey,
            raceKey = raceKey,
            raceDate = raceDate,
            mtp = mtp,
            postTimestamp = postTimeStamp ?: 0L,
            raceStatus = raceStatus,
            distance = distance,
            surface = surface,
            surfaceCondition = surfaceCondition,
            ageRestrictions = ageRestrictions,
            sexRestrictions = sexRestrictions,
            description = raceDescription,
            country = country
        )
    }

    companion object {
        fun toEntityList(
            raceList: List<RaceApiModel>,
            track: String,
            trackType: TrackType,
            trackKey: String,
            surfaceConditions: List<SurfaceConditionsResponse>
        ): List<Race> {
            return raceList.map { it.toEntity(track, trackType, trackKey, surfaceConditions) }
        }
    }
}
