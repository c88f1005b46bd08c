/*
 * Models one track with its races and converts it, or a list of them, into the Track entity. The
 * status and type strings pass through their enums' fromString, and the race date is taken from
 * the races list.
 */
package com.zalrolin.android.data.network.models

import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import app.racing.Track

data class TodaysTracksResponse(
    val brisCode: String,
    val name: String,
    val type: String,
    val status: String,
    val currentRaceNumber: Int,
    val races: List<RaceApiModel>,
    val featured: List<FeaturedTrackApiModel>,
    val surfaceConditions: List<SurfaceConditionsResponse>
) {
    companion object {
        /**
         * Maps each element in order, so an empty input gives an empty list.
         */
        fun toEntityList(trackList: List<TodaysTracksResponse>): List<Track> {
            return trackList.map { it.toEntity() }
        }
    }

    fun toEntity(): Track {
        // The race date comes from the first race; "unknown" when there is none
        val raceDate = races.firstOrNull()?.raceDate ?: "unknown"
        // The local val shadows the property, so this.type refers to the raw string.
        val type = TrackType.fromString(this.type)
        // Arguments are positional, so their order must match Track's constructor.
        return Track(
            brisCode,
            type,
            name,
            TrackRaceStatus.fromString(this.status),
            currentRaceNumber,
            raceDate
        )
    }
}
