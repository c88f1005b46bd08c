package com.zalrolin.android.data.network.models.wagering

import app.bet.BetModifier
import racing.RaceRunner
import app.racing.collectNotesAt
import app.bet.SelectedRunner
import com.google.gson.Gson

fun QuickBet.buildRunnerList(scratches: List<RaceRunner>?, srcIndex: Int, desIndex: Int): List<SelectedRunner> {
    // A set, so identical selections collapse into one.
    val result = mutableSetOf<SelectedRunner>()
    if (betModifier is BetModifier.KeyModifier && srcIndex == 1) {
        // with a key modifier, leg 1 must hold exactly one entry
        if (entries[srcIndex]?.size != 1) return emptyList()
    }
    // Without scratches, or when the source leg comes after the destination leg, nothing is
    // collected and the result is empty.
    if (scratches != null && srcIndex <= desIndex) {
        val srcLeg = entries[srcIndex]
        srcLeg?.forEach { index ->
            val notes = scratches.collectNotesAt(runnerIndex = index, false)
            // A single note is dropped, but the runner is still added whenever it has at least one
            // note.
            val srcNotes = if (notes.size > 1) notes else emptyList()
            if (notes.isNotEmpty()) {
                result.add(SelectedRunner(index, srcIndex, srcNotes))
            }
        }
    }
    return result.toList()
}

fun QuickBet.toJson(): String {
    // Leg keys become strings so they serialize as JSON object keys. The modifier is stored by its
    // payout number.
    val quickBetModel =
        QuickBetModel(
            trackCode,
            trackType.name,
            raceNumber,
            betAmount,
            entries.mapKeys { it.key.toString() },
            betModifier?.payout,
            betType.betCode
        )
    return Gson().toJson(quickBetModel)
}
