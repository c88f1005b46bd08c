/*
 * Converts network TrackCode records into FavoriteTrack values that carry a lowercased brisCode
 * and a parsed TrackType. fromTrackCodes runs each list item through fromTrackCode and keeps only
 * the items it accepts.
 */
package app.racing

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.TrackCode

data class FavoriteTrack(
    val brisCode: String,
    val trackType: TrackType
) {
    companion object {
        fun fromTrackCode(code: TrackCode?): FavoriteTrack? {
            if (code == null) return null

            val brisCode = code.brisCode
            // no brisCode, no bueno
            if (brisCode.isNullOrBlank()) return null

            val typeStr = code.trackType
            // A code with a blank or missing brisCode or trackType yields null, so fromTrackCodes
            // skips that code.
            if (typeStr.isNullOrBlank()) return null

            val type = TrackType.fromString(typeStr)

            return FavoriteTrack(brisCode.lowercase(), type)
        }

        fun fromTrackCodes(favoritesList: List<TrackCode>) : List<FavoriteTrack> {
            val ret = ArrayList<FavoriteTrack>()

            favoritesList.filterNotNull().forEach { fav ->
                val favObject = fromTrackCode(fav) ?: return@forEach
                ret.add(favObject)
            }

            return ret
        }
    }
}
