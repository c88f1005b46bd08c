/*
 * Each constant ties a server pool code to its labels, a wager type and a count. The companion
 * maps look a type up by pool code or by probables code, and forCalculator groups the codes of one
 * wager type.
 */
package com.zalrolin.android.data.enums

import app.bet.BetModifier
import wager.WagerType
import java.util.Locale

/**
 * The bet types the app can wager, by the pool code the server uses ("WN", "EX", "P3"...).
 * numPositions is the number of finishing positions for basic and exotic bets and the number of
 * races for multi-race bets.
 */
enum class BetTypes(
    val betCode: String,
    val displayName: String,
    val abbreviation: String,
    val wagerType: WagerType,
    val numPositions: Int,
    val probableBetCode: String = betCode
) {
    /**
     * probableBetCode defaults to betCode and no constant overrides it, so both lookup maps hold
     * the same keys.
     */
    WIN("WN", "Win", "WIN", WagerType.BASIC, 1),
    PLACE("PL", "Place", "PLC", WagerType.BASIC, 1),
    SHOW("SH", "Show", "SHW", WagerType.BASIC, 1),
    EXACTA("EX", "Exacta", "EXA", WagerType.EXOTIC, 2),
    QUINELLA("QN", "Quinella", "QNL", WagerType.EXOTIC, 2),
    TRIFECTA("TR", "Trifecta", "TRI", WagerType.EXOTIC, 3),
    SUPERFECTA("SU", "Superfecta", "SPR", WagerType.EXOTIC, 4),
    DAILY_DOUBLE("DD", "Daily Double", "DBL", WagerType.MULTIRACE, 2),
    PICK_3("P3", "Pick 3", "PK3", WagerType.MULTIRACE, 3),
    PICK_4("P4", "Pick 4", "PK4", WagerType.MULTIRACE, 4),
    PICK_5("P5", "Pick 5", "PK5", WagerType.MULTIRACE, 5),
    PICK_6("P6", "Pick 6", "PK6", WagerType.MULTIRACE, 6),
    PICK_7("P7", "Pick 7", "PK7", WagerType.MULTIRACE, 7),
    PICK_8("P8", "Pick 8", "PK8", WagerType.MULTIRACE, 8),
    PICK_9("P9", "Pick 9", "PK9", WagerType.MULTIRACE, 9),
    PICK_10("P10", "Pick 10", "PK10", WagerType.MULTIRACE, 10);

    /**
     * Only exotic bet types have modifiers, straight first, so it is the default. The list is
     * built once per type and modifiers compare by identity, so a modifier taken from this list
     * is found in it again.
     */
    val modifiers: List<BetModifier> by lazy {
        // Lazy, so each list is built on first use; basic and multi-race types get an empty list,
        // while TRIFECTA's straight modifier is given 3 positions.
        when (wagerType) {
            WagerType.EXOTIC -> listOf(
                BetModifier.StraightModifier(numPositions),
                BetModifier.BoxModifier(),
                BetModifier.KeyModifier(),
                BetModifier.KeyBoxModifier()
            )
            else -> emptyList()
        }
    }

    companion object {
        /**
         * associateBy keeps the last constant for a repeated key; every code here is distinct.
         */
        private val CodeMap: Map<String, BetTypes> = values().associateBy { it.betCode }
        private val ProbableCodeMap: Map<String, BetTypes> = values().associateBy { it.probableBetCode }

        /**
         * Looks a bet code up case-insensitively. Null or unknown codes give null.
         */
        fun fromString(code: String?): BetTypes? = code?.let { CodeMap[it.uppercase(Locale.ROOT)] }

        /**
         * Unlike fromString, this takes a non-null code, though an unknown code still gives null;
         * uppercasing with Locale.ROOT keeps both lookups independent of the device locale, so
         * "ex" finds EXACTA.
         */
        fun fromProbableBetCode(code: String): BetTypes? = ProbableCodeMap[code.uppercase(Locale.ROOT)]

        /**
         * The bet codes of one wager type with their number of positions (races for multi-race
         * bets), which is what a wager calculator is built from.
         */
        fun forCalculator(wagerType: WagerType): Map<String, Int> =
            values().filter { it.wagerType == wagerType }.associate { it.betCode to it.numPositions }
    }
}
