/*
 * Maps a prospect registration API response to a sealed success or failure outcome, keeping the
 * server's raw status id on both. The strict mapping decides by the status text. The lenient one
 * decides only by whether a uuid came back.
 */
package account.history

import app.util.emptyString
import com.zalrolin.android.data.enums.RegistrationErrors
import com.zalrolin.android.data.network.models.ProspectApiResponse
import java.util.Locale

/**
 * The raw status id is carried on every result and becomes an empty string when the server sent
 * none.
 */
sealed class RegistrationResult(val serverRegistrationStatusId: String) {
    class Success(val uuid: String, val camId: String = String.emptyString(), serverRegistrationStatusId: String = String.emptyString()) : RegistrationResult(
        serverRegistrationStatusId)
    class Failure(val reason: RegistrationErrors, serverRegistrationStatusId: String = String.emptyString()) : RegistrationResult(
        serverRegistrationStatusId)

    companion object {
        /**
         * Maps a [ProspectApiResponse] to a [RegistrationResult]
         */
        fun fromResponse(response: ProspectApiResponse): RegistrationResult {
            val registrationStatusId = response.registrationStatusId ?: String.emptyString()
            // Upper-casing lets "success" or "Success" match as well. Locale.ROOT keeps the
            // conversion independent of the device locale. A null status falls to Failure.
            val registrationStatus = response.registrationStatusId?.toUpperCase(Locale.ROOT)
            val uuid = response.uuid ?: String.emptyString()
            val camId = response.camGlobalId ?: String.emptyString()
            return when (registrationStatus) {
                "SUCCESS" -> Success(uuid, camId, registrationStatusId)
                else -> Failure(RegistrationErrors.fromCode(response.registrationStatusId), registrationStatusId)
            }
        }

        /**
         * Lenient method of mapping response returning success on a non-empty uuid
         */
        fun fromResponseLenient(response: ProspectApiResponse): RegistrationResult {
            val registrationStatusId = response.registrationStatusId ?: String.emptyString()

            // A status of "FAILED" together with the uuid "abc" still yields Success here. A null
            // or empty uuid yields Failure whatever the status.
            return if (response.uuid.isNullOrEmpty()) {
                Failure(RegistrationErrors.fromCode(response.registrationStatusId), registrationStatusId)
            } else {
                // camId keeps its empty default on this path.
                Success(response.uuid, serverRegistrationStatusId = registrationStatusId)
            }
        }
    }
}
