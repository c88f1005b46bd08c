/*
 * Carries a single race date, which may be null.
 */
package com.zalrolin.android.data.network.models

data class RaceDateResponse(
    val raceDate: String?
)
