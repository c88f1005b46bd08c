/*
 * Holds a track's key, race date, display name and favorite flag.
 */
package app.racing

data class BasicTrack(
    val trackKey: String,
    val raceDate: String,
    val name: String,
    val isFavorite: Boolean
)
