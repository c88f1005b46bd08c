/*
 * Holds win, place and show values and their percentages for one program number, all kept as
 * strings.
 */
package com.zalrolin.android.data.network.models.races

data class WPSEntriesResponse(
    val ProgramNumber: String,
    val Win: String,
    val WinPct: String,
    val Place: String,
    val PlacePct: String,
    val Show: String,
    val ShowPct: String
)
