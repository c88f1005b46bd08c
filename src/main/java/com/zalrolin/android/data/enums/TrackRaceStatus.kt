/*
 * Maps race status codes and strings to constants, falling back to UNKNOWN for any input that
 * matches nothing.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class TrackRaceStatus(val value: Int) {
    UNKNOWN(0),
    OPEN(200),
    OFF(100),
    OFFICIAL(300),
    CANCELED(500),
    CLOSED(600);

    companion object {
        fun fromInt(i: Int) = IntMap.getOrDefault(i, UNKNOWN)

        /**
         * Upper-cases the input with the default locale before matching constant names, so "open"
         * resolves to OPEN.
         */
        fun fromString(raceStatus: String) =
            StringMap.getOrDefault(raceStatus.toUpperCase(Locale.getDefault()), UNKNOWN)

        private val IntMap: Map<Int, TrackRaceStatus> = values().associateBy { it.value }
        private val StringMap: Map<String, TrackRaceStatus> = values().associateBy { it.name }
    }
}
