package com.zalrolin.android.data.network.models

import java.util.Date

/**
 * postTimeStamp is parsed as a Date, while postTimeSTampUtc stays raw text. hasLiveOdds is false
 * when winOddsEntries is empty.
 */
data class OddsChangesResponse(
        val brisCode: String,
        val trackType: String,
        val raceNum: Int,
        val mtp: Int,
        val postTimeStamp: Date,
        val postTimeSTampUtc: String,
        val raceStatus: String,
        val tote_clock: String,
        val winOddsEntries: List<RunnerOdds>,
        val currentRace: Boolean
) {
    // True when at least one runner has text odds other than "99" or "SCR".
    val hasLiveOdds: Boolean
        get() = winOddsEntries.any { it.TextOdds != "99" && it.TextOdds != "SCR" }
}
