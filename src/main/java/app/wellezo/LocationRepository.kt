/*
 * Resolves a coordinate pair to a US state and a state to its wagering restrictions. fetchState
 * turns a network error into UNKNOWN, while both fetchStateRestrictions overloads let the
 * exception through. canLoginInState catches it, logs it and answers false.
 */
package app.wellezo

import account.history.GeocodingResponse
import account.history.StateRestrictions
import analytics.EventManager
import app.data.network.CdiService
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.CdiNetworkException

class LocationRepository(private val api: CdiService, private val eventManager: EventManager) {
    suspend fun fetchState(latitude: Double, longitude: Double): UnitedStates = try {
        GeocodingResponse.fromGeocoding(api.makeReverseGeocodingRequest(latitude, longitude)).state
    } catch (e: CdiNetworkException) {
        UnitedStates.UNKNOWN
    }

    @Throws(CdiNetworkException::class)
    suspend fun fetchStateRestrictions(stateCode: String): StateRestrictions = when {
        // A blank code, such as "  ", gives NONE with wagering off and makes no request.
        stateCode.isBlank() -> StateRestrictions(UnitedStates.NONE, false)
        else -> StateRestrictions.fromResponse(api.getStateRules(stateCode))
    }

    @Throws(CdiNetworkException::class)
    suspend fun fetchStateRestrictions(state: UnitedStates): StateRestrictions = when (state) {
        UnitedStates.NONE -> StateRestrictions(UnitedStates.NONE, false)
        else -> StateRestrictions.fromResponse(api.getStateRestrictions(state.code))
    }

    /**
     * This relies on the enum overload, which returns NONE with canWager false for NONE, without a
     * request.
     */
    suspend fun canLoginInState(state: UnitedStates): Boolean = try {
        fetchStateRestrictions(state).canWager
    } catch (e: CdiNetworkException) {
        eventManager.logError(e, message = "Error while trying to fetch state restrictions for ${state.code}. Not letting the user login.")
        false
    }
}
