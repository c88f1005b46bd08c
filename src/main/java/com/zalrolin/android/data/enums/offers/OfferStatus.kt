/*
 * Lists the states of an offer's lifecycle and converts an index or a name back to a state
 * leniently: any input it cannot match becomes Available rather than failing.
 */
package com.zalrolin.android.data.enums.offers

enum class OfferStatus {
    Available,
    Active,
    Ended;

    companion object {
        fun fromOrdinal(ordinal: Int): OfferStatus {
            val values = values()

            return when {
               // For example, ordinal 2 gives Ended, while 3 or -1 gives Available.
               ordinal >= 0 && ordinal < values.size -> values[ordinal]
               else -> Available
            }
        }

        @JvmStatic
        fun fromString(status: String) : OfferStatus {
            // valueOf matches case exactly, so "active" also falls back to Available.
            return try {
                valueOf(status)
            } catch (e: IllegalArgumentException) {
                Available
            }
        }

        @JvmStatic
        fun toString(status: OfferStatus) : String = status.name
    }
}
