/*
 * Describes three track types, each with a numeric value, a two-letter code, a bit flag and a
 * display name. Lookup maps built once in the companion turn each of these forms back into a
 * constant. Every lookup falls back to Thoroughbred when nothing matches.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class TrackType(val value: Int, val code: String, val typeValue: Int, val displayName: String) {
    Thoroughbred(100, "TB", 0b1, "T'Bred"),
    Harness(200, "HS", 0b10, "Harness"),
    Greyhound(300, "GH", 0b100, "G'Hound");


    override fun toString(): String {
        // Lower-casing and then capitalizing gives back each constant name as declared, e.g.
        // "Harness".
        return name.toLowerCase(Locale.ROOT).capitalize()
    }

    companion object {
        fun fromInt(i: Int) = IntMap.getOrDefault(i, Thoroughbred)

        // Two-letter input is treated as a track code, anything else as the enum name.
        fun fromString(s: String?): TrackType {
            return when {
                s?.length == 2 -> CodeMap[s.toUpperCase(Locale.ROOT)]
                else -> StringMap[s?.toLowerCase(Locale.ROOT)?.capitalize()]
            } ?: TrackType.Thoroughbred
        }

        fun fromDisplayName(trackType: String): TrackType {
            return DisplayMap[trackType] ?: TrackType.Thoroughbred
        }

        private val IntMap: Map<Int, TrackType> = values().associateBy { it.value }
        private val StringMap: Map<String, TrackType> = values().associateBy { it.name }
        private val CodeMap: Map<String, TrackType> = values().associateBy { it.code }
        private val DisplayMap: Map<String, TrackType> = values().associateBy { it.displayName }
    }
}
