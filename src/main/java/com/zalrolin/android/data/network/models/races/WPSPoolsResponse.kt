/*
 * Carries a track's pool data as a list of WPSEntriesResponse entries plus non-null race, track
 * and type strings.
 */
package com.zalrolin.android.data.network.models.races

data class WPSPoolsResponse(val Entries: List<WPSEntriesResponse>,
                            val PctRace: String,
                            val TotalsRace: String,
                            val Track: String,
                            val Type: String)
