/*
 * Holds one race's identity, schedule, status and descriptive fields. Identity fields such as
 * trackKey and raceKey are vals, while mtp, timing, status, condition fields and poolTotals are
 * vars and can change after construction. The companion's helpers build a key, format a country
 * and map a status string.
 */
package app.racing

import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import java.util.Locale

data class Race(
    val track: String,
    val trackType: TrackType,
    val race: Int = 0,
    val trackKey: String,
    val raceKey: String,
    val raceDate: String,
    var mtp: Int = 0,
    var postTimestamp: Long = 0L,
    var raceStatus: TrackRaceStatus = TrackRaceStatus.UNKNOWN,
    var distance: String? = null,
    var surface: String? = null,
    var surfaceCondition: String? = null,
    var ageRestrictions: String? = null,
    var sexRestrictions: String? = null,
    var longDescription: String? = null,
    val country: String? = null,
    val description: String? = null,
    val raceType: String? = null,
    val purse: String? = null,
    val maxClaimPrice: String? = null,
    val grade: String? = null,
    val hasSilks: Boolean = false
) {
    /**
     * Because it is declared in the body, poolTotals is left out of the data class equals,
     * hashCode, copy and toString.
     */
    var poolTotals: List<PoolTotal> = emptyList()

    val isThoroughbredInNorthAmerica: Boolean
        get() {
            // The match is exact and case-sensitive, and a null country gives false.
            val isInNorthAmerica = (country == "USA") || (country == "CAN")
            val isThoroughbred = (trackType == TrackType.Thoroughbred)
            return isInNorthAmerica && isThoroughbred
        }

    companion object RaceHelper {
        fun buildRaceKey(brisCode: String, trackType: TrackType, race: Int, raceDate: String?): String {
            // For example, "ABC", TrackType.Thoroughbred, race 3 and a null date give
            // "abc-Thoroughbred-3-null", since a null date is written as the text null.
            val trackKey = brisCode.toLowerCase(Locale.getDefault())
            return "$trackKey-${trackType.name}-$race-$raceDate"
        }

        fun formatCountry(country: String?): String {
            // A null or blank country gives "N/A". Any other value is uppercased without trimming,
            // so " can" becomes " CAN".
            return if (country == null || country.isBlank()) {
                "N/A"
            }
            else {
                country.toUpperCase(Locale.ROOT)
            }
        }

        // A closed race is reported as official.
        fun parseRaceStatus(raceStatus: String): TrackRaceStatus {
            // Every status other than CLOSED is parsed again and returned as fromString gives it.
            return when (TrackRaceStatus.fromString(raceStatus)) {
                TrackRaceStatus.CLOSED -> TrackRaceStatus.OFFICIAL
                else -> {
                    TrackRaceStatus.fromString(raceStatus)
                }
            }
        }
    }
}
