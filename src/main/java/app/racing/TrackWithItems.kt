/*
 * Bundles a track with its featured entries, its races and a favorite flag, and looks up races by
 * number.
 */
package app.racing

/**
 * Adapted model for single track data.
 */
data class TrackWithItems(
    val track: Track,
    val featuredTrackList: List<FeaturedTrack>,
    val races: List<Race>,
    val isFavorite: Boolean
) {

    fun currentRace() =
        findRaceByNumber(track.currentRaceNumber)

    /**
     * Returns the first race whose number matches, or null, which also covers the current-race
     * lookup.
     */
    fun findRaceByNumber(raceNumber: Int) =
        races.find { it.race == raceNumber }
}
