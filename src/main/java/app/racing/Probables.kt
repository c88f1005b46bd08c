/*
 * Converts a nullable probables network response into a model, or throws
 * UnableToConvertResponseException if any required field is null. Nested exotics are converted by
 * ProbablesExotics and pool totals by PoolTotalResponse.toModel, so conversion runs down through
 * runners and combos.
 */
package app.racing

import com.zalrolin.android.data.network.models.races.PoolTotalResponse
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.exceptions.UnableToConvertResponseException

data class Probables(
    val exotics: ProbablesExotics,
    val race: String,
    val track: String,
    val type: String,
    val availablePoolTypes: List<String>,
    val poolTotalsModels: List<PoolTotal>,
    val poolType: String
) {
    companion object Factory {
        @Throws(UnableToConvertResponseException::class)
        fun fromResponse(response: ProbablesResponse?): Probables {
            // A null response fails the first check through the safe call, so it throws the same
            // exception as a null field. Passing all seven checks lets the fields below be used as
            // non-null.
            if (response?.Exotics == null || response.Race == null || response.Track == null ||
                response.Type == null || response.availablePoolTypes == null ||
                response.poolTotalsModels == null || response.poolType == null) {
                throw UnableToConvertResponseException("Unable to convert probables due to null values after serializing.")
            }

            // Scalar strings and the pool type list are passed through unchanged.
            return Probables(exotics = ProbablesExotics.fromResponse(response.Exotics),
                    race = response.Race,
                    track = response.Track,
                    type = response.Type,
                    availablePoolTypes = response.availablePoolTypes,
                    poolTotalsModels = PoolTotalResponse.toModel(response.poolTotalsModels),
                    poolType = response.poolType
            )
        }
    }
}
