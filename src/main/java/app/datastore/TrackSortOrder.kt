/*
 * Track sort orders, looked up from a stored ordinal; an out-of-range ordinal gives null.
 */
package app.datastore

enum class TrackSortOrder {
    BY_MTP,
    BY_NAME;

    companion object {
        fun fromOrdinal(value: Int): TrackSortOrder? {
            return TrackSortOrder.values().find { it.ordinal == value }
        }
    }
}
