/*
 * Holds one race entry's live state as a network model: jockey and weight changes, odds, scratch
 * and favorite flags, plus nested odds-trend and stats objects.
 */
package com.zalrolin.android.data.network.models.races

/**
 * Every property is nullable, so callers must handle absent values; both odds are strings, while
 * profitlineOddsSortOrder and oddsRank are integers.
 */
data class EntriesLiveResponse(
    val startId: Long?,
    val entryId: Long?,
    val name: String?,
    val jockeyId: Long?,
    val jockeyName: String?,
    val jockeyFirstName: String?,
    val jockeyMiddleName: String?,
    val jockeyLastName: String?,
    val isJockeyChange: Boolean?,
    val weight: Int?,
    val overweightAmount: Int?,
    val isWeightChange: Boolean?,
    val isWeightCorrection: Boolean?,
    val liveOdds: String?,
    val profitlineOdds: String?,
    val profitlineOddsSortOrder: Int?,
    val oddsRank: Int?,
    val oddsTrend: OddsTrendResponse?,
    val isScratched: Boolean?,
    val isLiveOddsFavorite: Boolean?,
    val isMorningLineFavorite: Boolean?,
    val statsTb: TBStatsResponse?,
    val statsHs: HSStatsResponse?
)
