package com.zalrolin.android.data.network.models.races.dalteria

/**
 * One harness record row, labelled by statsType (for example "Lifetime"); any field may be null.
 */
data class HarnessSummaryItem(
    val statsType: String?,
    val starts: Int?,
    val wins: Int?,
    val places: Int?,
    val shows: Int?,
    val earnings: String?,
    val longEarnings: String?
)
