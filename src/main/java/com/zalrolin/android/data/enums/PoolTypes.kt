/*
 * Maps wager pool codes and enum names to pool entries with display names. Both lookups upper-case
 * their input and fall back to WIN.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class PoolTypes(val value: String, val displayName: String) {
    WIN("WN", "Win"),
    PLACE("PL","Place"),
    SHOW("SH","Show"),
    EXACTA("EX", "Exacta"),
    DAILY_DOUBLE("DD", "Daily Double"),
    QUINELLA("QN", "Quinella"),
    PICK_3("P3","Pick 3"),
    PICK_4("P4","Pick 4"),
    PICK_5("P5","Pick 5"),
    PICK_6("P6","Pick 6"),
    PICK_7("P7","Pick 7"),
    PICK_8("P8","Pick 8"),
    PICK_9("P9","Pick 9"),
    PICK_10("P10","Pick 10");

    companion object {
        private val CodeMap = PoolTypes.values().map { Pair(it.value, it) }.toMap()
        private val NameMap = PoolTypes.values().map { Pair(it.name, it) }.toMap()
        /**
         * The code is upper-cased with the default locale first, so "p10" gives PICK_10; an
         * unknown code gives WIN rather than null.
         */
        fun fromCode(code: String) = CodeMap[code.toUpperCase(Locale.getDefault())] ?: WIN
        /**
         * Matches the enum name, so "daily_double" gives DAILY_DOUBLE and "Daily Double" gives
         * WIN.
         */
        fun fromName(poolName: String) = NameMap[poolName.toUpperCase(Locale.getDefault())] ?: WIN
    }
}
