package com.zalrolin.android.data.network.models.races

/**
 * Every field is nullable, so consumers must handle absent names, sequence and payout.
 */
data class WinResultsResponse(
        val horseName: String?,
        val programNumber: String?,
        val reason1: String?,
        val reason2: String?,
        val reason3: String?,
        val seq: Int?,
        val winPayout: Float?
)
