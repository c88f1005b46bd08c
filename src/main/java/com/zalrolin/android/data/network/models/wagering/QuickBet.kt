/*
 * Converts quick bets to and from JSON through QuickBetModel and derives the selected runners for
 * one leg. toJson flattens the enums and the modifier into plain fields, while fromJson parses on
 * the given context, IO by default, and then maps back with toModel.
 */
package com.zalrolin.android.data.network.models.wagering

import app.bet.BetModifier
import app.bet.SelectedRunner
import app.racing.Runner
import app.racing.collectNotesAt
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

data class QuickBet(
    val trackCode: String,
    val trackType: TrackType,
    val raceNumber: Int,
    val betAmount: BigDecimal,
    val entries: Map<Int, List<Int>> = emptyMap(),
    @SerializedName("betModifier")
    val betModifier: BetModifier?,
    val betType: BetTypes,
) {
    companion object {
        suspend fun fromJson(value: String?, context: CoroutineContext = Dispatchers.IO): QuickBet? =
            withContext(context) {
                // A null string returns null without parsing.
                if (value == null) return@withContext null
                Gson().fromJson(value, QuickBetModel::class.java).toModel()
            }
    }
}

fun QuickBet.buildRunnerList(scratches: List<Runner>?, srcIndex: Int, desIndex: Int): List<SelectedRunner> {
    val result = mutableSetOf<SelectedRunner>()
    if (betModifier is BetModifier.KeyModifier && srcIndex == 1) {
        // with a key modifier, leg 1 must hold exactly one entry
        if (entries[srcIndex]?.size != 1) return emptyList()
    }
    // Without a scratch list, or when srcIndex is past desIndex, the result is empty.
    if (scratches != null && srcIndex <= desIndex) {
        val srcLeg = entries[srcIndex]
        srcLeg?.forEach { index ->
            val notes = scratches.collectNotesAt(bettingInterest = index, false)
            // Notes are kept only when there are two or more, so one note gives
            // SelectedRunner(index, srcIndex, []) and none skips the runner.
            val srcNotes = if (notes.size > 1) notes else emptyList()
            if (notes.isNotEmpty()) {
                result.add(SelectedRunner(index, srcIndex, srcNotes))
            }
        }
    }
    return result.toList()
}

fun QuickBet.toJson(): String {
    // Map keys become strings, so {1: [2]} is written as {"1": [2]}, and the modifier is stored as
    // its payout.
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
