/*
 * Reduces a geocoding API response to a US state, taken from the first address component tagged as
 * a first-level administrative area.
 */
package account.history

import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.models.GeocodingApiResponse
import java.util.Locale

data class GeocodingResponse (
    val state: UnitedStates) {
    companion object {
        /**
         * Converts the [GeocodingApiResponse] to the internal model
         */
        fun fromGeocoding(response: GeocodingApiResponse): GeocodingResponse {
            val results = response.results?.flatMap { it.addressComponents ?: emptyList() }
            // Null results or null types count as no match. The search runs over the components of
            // all results in order.
            val adminAreaLevelComponent = results?.find { it.types?.contains("administrative_area_level_1") == true }
            val state = UnitedStates.fromString(adminAreaLevelComponent?.shortName?.toUpperCase(Locale.getDefault()))
            return GeocodingResponse(state)
        }
    }
}
