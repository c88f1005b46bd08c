/*
 * Builds a state's registration limits from a response, taking the state from its label when the
 * code is null.
 */
package account.history

import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.models.StateRestrictionsResponse
import app.util.emptyString

data class StateRestrictions(
        val state: UnitedStates,
        val canWager: Boolean,
        val ssnLength: Int = 4,
        val city: String = String.emptyString(),
        val minAge: Int = 18
) {

    companion object {

        fun fromResponse(response: StateRestrictionsResponse): StateRestrictions {
            return with(response) {
                // Null fields get explicit fallbacks: no wagering, minimum age 18, SSN length 4
                // and an empty city.
                StateRestrictions(
                        state = UnitedStates.fromString(stateCode ?: stateLabel),
                        canWager = allowedWager ?: false,
                        minAge = minAge ?: 18,
                        ssnLength = ssnLength ?: 4,
                        city = city ?: String.emptyString()
                )
            }
        }
    }
}
