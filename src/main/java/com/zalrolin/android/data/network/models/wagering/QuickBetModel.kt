/*
 * Converts a quick-bet payload read by Gson into a QuickBet. toModel builds leg selections from
 * the string-keyed entries, then returns a QuickBet only when isValid passes, and null otherwise.
 */
package com.zalrolin.android.data.network.models.wagering

import app.bet.BetModifier
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import app.util.toCurrencyAmount
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Locale

internal data class QuickBetModel(
    val trackCode: String?,
    val trackType: String?,
    val raceNumber: Int?,
    val betAmount: BigDecimal?,
    val entries: Map<String, List<Int>>?,
    @SerializedName("betModifier")
    val modifierNumber: Int?,
    val betType: String?
) {
    fun getBetTypes(): BetTypes? {
        return BetTypes.fromString(betType)
    }

    fun getModifier(): BetModifier? {
        // Picks the first modifier of the resolved bet type whose payout equals the serialized
        // betModifier number; gives null when the bet type is unknown or no payout matches.
        return getBetTypes()?.modifiers?.find { it.payout == modifierNumber }
    }

    fun isValid(): Boolean {
        return (trackCode != null
                && trackType != null
                && entries != null
                && getBetTypes() != null)
    }

    fun toModel(): QuickBet? {
        val selections: MutableMap<Int, List<Int>> = mutableMapOf()
        entries?.forEach {
            val key = it.key
            val value = it.value
            // Keys that don't parse map to -1 and are dropped, as are negative ones: "2" becomes
            // leg 2, while "x" or "-3" is skipped.
            val legNumber = key.toIntOrNull() ?: -1
            if (legNumber >= 0) {
                selections[legNumber] = value.filterNotNull()
            }
        }
        // A missing amount becomes zero, and the track code is lowercased with the device's
        // default locale.
        return if (isValid()) {
            QuickBet(
                trackCode!!.lowercase(Locale.getDefault()),
                TrackType.fromString(trackType),
                raceNumber!!,
                betAmount?.toCurrencyAmount() ?: BigDecimal.ZERO.toCurrencyAmount(),
                selections,
                getModifier(),
                getBetTypes()!!
            )
        } else {
            null
        }
    }
}
