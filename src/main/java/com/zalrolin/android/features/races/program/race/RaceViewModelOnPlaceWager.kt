/*
 * Submits a wager and publishes the outcome to the view model's submit state. run first validates
 * the bet total, and only if that passes does it get a location and submit, turning location
 * failures into wager errors. An insufficient-funds failure then gets fundsNeeded filled in.
 * Afterwards the result is tracked, the state is updated with loading cleared, and the Wager trace
 * is stopped.
 */
package com.zalrolin.android.features.races.program.race

import android.location.Location
import app.bet.Wager
import app.bet.WagerResult
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.LocationProvider
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.util.CurrencyUtils

internal class RaceViewModelOnPlaceWager(
        private val wager: Wager,
        private val model: RaceViewModel,
        private val locationUpdates: Flow<Location>) {

    internal suspend fun run() {
        val totalBet = wager.calculateBetTotal()
        var result: WagerResult = wager.validateBetAmount(totalBet)

        if (result !is WagerResult.Failure) {
            try {
                val account = model.userRepo.userInfo
                // Only an explicit false skips the location lookup; a null account or a null flag
                // still waits for the first location update.
                val location = if (account?.wagerGeoCheck == false) {
                    null
                } else {
                    locationUpdates.first()
                }
                model.eventManager.trackCount("Wager", "API Calls", 1)

                result = model.wagerRepo.submitWager(location)
            } catch (e: LocationException) {
                // Each of the three named location errors maps to its own wager error, and any
                // other error becomes the generic LOCATION_ERROR.
                result = when (e.error) {
                    LocationProvider.LocationError.PERMISSION_DENIED_DO_NOT_ASK_AGAIN ->
                        WagerResult.Failure(WagerErrors.LOCATION_NOT_ALLOWED)
                    LocationProvider.LocationError.GOOGLE_PLAY_SERVICES_ERROR ->
                        WagerResult.Failure(WagerErrors.LOCATION_GOOGLE_PLAY_SERVICES_ERROR)
                    LocationProvider.LocationError.LOCATION_SETTINGS_ERROR ->
                        WagerResult.Failure(WagerErrors.LOCATION_SETTING_ERROR)
                    else ->
                        WagerResult.Failure(WagerErrors.LOCATION_ERROR)
                }
            }
        }

        // Check if we need to help with the deposit flow
        if (result is WagerResult.Failure && result.error == WagerErrors.INSUFFICIENT_FUNDS) {
            model.eventManager.trackCount("Wager", "API Calls", 1)
            val inAccount = model.fundingRepo.fetchAccountBalance() ?: CurrencyUtils.toCurrencyAmount(BigDecimal.ZERO)
            // The shortfall is the bet total minus the balance, with a missing balance counted as
            // zero; for example, a total of 10 and a balance of 4 gives 6.
            result.fundsNeeded = totalBet.subtract(inAccount)
        }

        val eventResult = when (result) {
            is WagerResult.Success -> "Success"
            is WagerResult.Failure -> "Failed"
        }
        model.eventManager.trackEvent("Wager", "Result", eventResult)

        // Update place state
        model._wagerSubmitState.value =
                model._wagerSubmitState.value.copy(
                        loading = false,
                        submitResult = result
                )

        model.eventManager.stopTrace("Wager")
    }
}
