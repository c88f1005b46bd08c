/*
 * Wraps race result details and defines three string code constants for comparison.
 */
package com.zalrolin.android.data.network.models.races

data class ResultsResponse(val raceDetails: ResultsResponseDetails) {
    companion object {
        const val REFUNDED_CODE = "RF"
        const val CARRYOVER = "CA"
        const val PARTIAL_PAYOUT = "OF"
    }
}
