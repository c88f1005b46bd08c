/*
 * Turns a live entry response's odds trend into up to four odds snapshots, each with its change,
 * from current to oldest. The converter reads the response's current, odds2, odds3 and odds4 slots
 * in that order and maps them to the current, previous, older and oldest fields.
 */
package app.racing

import com.zalrolin.android.data.network.models.races.EntriesLiveResponse

/**
 * OddsTrend
 *
 * Odds trend for entry response custom type.
 */
data class OddsTrend(
    val current: String? = null,
    val currentChange: Float? = null,
    val previous: String? = null,
    val previousChange: Float? = null,
    val older: String? = null,
    val olderChange: Float? = null,
    val oldest: String? = null,
    val oldestChange: Float? = null
) {

    /**
     * The change of the current odds, or null when there is none.
     */
    fun movement() = currentChange

    companion object {
        /**
         * Returns null instead of an empty trend, so callers can tell that there are no odds to
         * show.
         */
        fun convertOddsTrend(entry: EntriesLiveResponse): OddsTrend? {
            val current = entry.oddsTrend?.current?.oddsText
            // A missing change becomes 0.0f even when its odds text exists, so the converted
            // change fields are never null.
            val currentChangeValue = entry.oddsTrend?.current?.change ?: 0.0f
            val previous = entry.oddsTrend?.odds2?.oddsText
            val previousChangeValue = entry.oddsTrend?.odds2?.change ?: 0.0f
            val older = entry.oddsTrend?.odds3?.oddsText
            val olderChangeValue = entry.oddsTrend?.odds3?.change ?: 0.0f
            val oldest = entry.oddsTrend?.odds4?.oddsText
            val oldestChangeValue = entry.oddsTrend?.odds4?.change ?: 0.0f

            // Any one non-blank text is enough; for example, current "" with the others null gives
            // null, while oldest "5-2" alone builds the full object.
            return if ((current != null && !current.isBlank())
                    || (previous != null && !previous.isBlank())
                    || (older != null && !older.isBlank())
                    || (oldest != null && !oldest.isBlank())) {
                OddsTrend(
                        current,
                        currentChangeValue,
                        previous,
                        previousChangeValue,
                        older,
                        olderChangeValue,
                        oldest,
                        oldestChangeValue
                )
            } else null
        }
    }
}
