package app.racing

import android.content.Context
import app.util.Empty
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.common.MTPFormatter
import java.util.Locale

/**
 * Plain value holder; every string field is nullable, and the getters below map null or blank to a
 * display fallback.
 */
data class RaceConditions(
    val race: Int,
    val trackType: TrackType,
    val raceStatus: TrackRaceStatus,
    val mtp: Int,
    val isCurrentRace: Boolean,
    val postTimestamp: Long?,
    val grade: String?,
    val purse: String?,
    val distance: String?,
    val raceType: String?,
    val maxClaimPrice: String?,
    val surface: String?,
    val surfaceCondition: String?,
    val ageRestrictions: String?,
    val country: String?,
    val hasSilks: Boolean
)
{

    /**
     * Format MTP time for display
     * @return Int, Text
     */
    fun formatForDisplay(context: Context): Pair<Int, String> {
        return MTPFormatter.generateFormattedPair(context, this)
    }

    /**
     * Formatted race type, prefixed with the claiming price when available
     * @return String
     */
    val formattedRaceType: String
        get() {
            val localClaim: String? = maxClaimPrice
            var local = raceType?.toUpperCase(Locale.getDefault())
            // A null or blank claim price leaves the upper-cased race type alone. Otherwise the
            // claim is prefixed, e.g. "25,000" and "claiming" give "25,000 CLAIMING". A null type
            // leaves a trailing space.
            local = when (localClaim?.isBlank()?: true) {
                true -> local
                false -> "$localClaim ${local ?: String.Empty}"
            }
            return local ?: String.Empty
        }

    /**
     * Track surface display
     * We need to print surface and condition when available
     * for synthetic we only display surface
     * @return String
     */
    val surfaceDescription: String
        get() {
            val localSurface = surface
            val localCondition = surfaceCondition
            return when {
                // Blank counts as missing here, not only null.
                localSurface == null || localSurface.isBlank() -> "N/A"
                // The check ignores case, but the surface is shown as stored and its condition is
                // never appended.
                localSurface.toUpperCase(Locale.ROOT) == "SYNTHETIC" -> localSurface
                localCondition == null || localCondition.isBlank() -> "$localSurface : N/A"
                else -> "$localSurface : $localCondition"
            }
        }

    /**
     * Determine if domestic and Thoroughbred, the races that have Dalteria data
     * @return Boolean
     */
    val hasDalteriaData: Boolean
        get() = (country == "USA" || country == "CAN")
                && trackType == TrackType.Thoroughbred

}
