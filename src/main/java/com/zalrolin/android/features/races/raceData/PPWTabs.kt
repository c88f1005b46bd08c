package com.zalrolin.android.features.races.raceData

import java.util.Locale

/**
 * No compilation error is thrown when adding/removing tab items.
 * Please update [RaceDataFragmentAdapter.createFragment] and other parts of the app accordingly
 * with changes to this enum.
 */
enum class PPWTabs(val position: Int, val displayName: String) {
    POOLS(0, "Pools"),
    PROBABLES(1, "Probables"),
    WILL_PAYS(2, "Will Pays");

    /**
     * Lowercased name with underscores turned into hyphens, e.g. WILL_PAYS gives "will-pays". It
     * is compared with the last deep link segment.
     */
    val deepLinkName: String
        get() = name.lowercase(Locale.getDefault()).replace("_", "-")

    companion object {
        private val intMap: Map<Int, PPWTabs> = values().associateBy { it.position }
        private val nameMap: Map<String, PPWTabs> = values().associateBy { it.name }

        // An unknown position falls back to POOLS instead of failing.
        fun fromOrder(position: Int): PPWTabs {
            return intMap[position] ?: POOLS
        }

        // Case-insensitive match on the enum name, so "will_pays" finds WILL_PAYS. Anything else,
        // "will-pays" included, gives POOLS.
        fun fromString(name: String): PPWTabs {
            return nameMap[name.uppercase(Locale.getDefault())] ?: POOLS
        }
    }
}
