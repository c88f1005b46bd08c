package app.racing

import com.zalrolin.android.data.network.models.races.PoolTotalResponse
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.exceptions.UnableToConvertResponseException

data class Probables(
    val Exotics: ProbablesExotics,
    val Race: String,
    val Track: String,
    val Type: String,
    val availablePoolTypes: List<String>,
    val poolTotalsModels: List<PoolTotal>,
    val poolType: String
) {
    companion object Factory {
        @Throws(UnableToConvertResponseException::class)
        fun fromResponse(response: ProbablesResponse?): Probables {
            // Every field must be non-null, or the whole conversion fails and no partial model is
            // built. This check also lets the fields below be passed as non-null values.
            if (response?.exotics == null || response.race == null || response.track == null ||
                response.type == null || response.availablePoolTypes == null ||
                response.poolTotalsModels == null || response.poolType == null) {
                throw UnableToConvertResponseException("Unable to convert probables due to null values after serializing.")
            }

            return Probables(Exotics = ProbablesExotics.fromResponse(response.exotics),
                    Race = response.race,
                    Track = response.track,
                    Type = response.type,
                    availablePoolTypes = response.availablePoolTypes,
                    poolTotalsModels = PoolTotalResponse.toModel(response.poolTotalsModels),
                    poolType = response.poolType
            )
        }
    }
}
