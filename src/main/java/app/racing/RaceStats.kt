/*
 * Flattens a race entry's handicapping stats, which arrive in one of two response shapes, into one
 * all-nullable RaceStats value. The companion's two public factories pick a source, TB stats first
 * and HS stats second, and pass it to a private mapper. If neither source is present, they return
 * a RaceStats with every field null. fromEntry fills raw values and sort orders from a base entry,
 * while fromLiveEntry fills ranks (plus TB's runStyleSortOrder) from a live entry, so each result
 * leaves the other group null.
 */
package app.racing

import com.zalrolin.android.data.network.models.races.EntriesBaseResponse
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse
import com.zalrolin.android.data.network.models.races.HSStatsResponse
import com.zalrolin.android.data.network.models.races.TBStatsResponse

/**
 * Every field defaults to null so each mapper sets only what its source supplies; a null field
 * means the chosen source, or its nested stats block, did not provide it. A stat's value, rank and
 * sort order are separate fields that different factories fill.
 */
data class RaceStats(
    val earlyPace: Float? = null,
    val earlyPaceRank: Int? = null,
    val midPace: Float? = null,
    val midPaceRank: Int? = null,
    val latePace: Float? = null,
    val latePaceRank: Int? = null,
    val earlyPaceSortOrder: Int? = null,
    val midPaceSortOrder: Int? = null,
    val latePaceSortOrder: Int? = null,
    val averageSpeed: Int? = null,
    val averageSpeedRank: Int? = null,
    val averageDistance: Int? = null,
    val averageDistanceRank: Int? = null,
    val bestSpeed: Int? = null,
    val bestSpeedRank: Int? = null,
    val averageSpeedSortOrder: Int? = null,
    val averageDistanceSortOrder: Int? = null,
    val bestSpeedSortOrder: Int? = null,
    val averageClass: Float? = null,
    val averageClassRank: Int? = null,
    val lastClass: Float? = null,
    val lastClassRank: Int? = null,
    val primePower: Float? = null,
    val primePowerRank: Int? = null,
    val averageClassSortOrder: Int? = null,
    val lastClassSortOrder: Int? = null,
    val primePowerSortOrder: Int? = null,
    val priorRunStyle: String? = null,
    val speedPoints: Int? = null,
    val runStyleSortOrder: Int? = null
) {
    // String form keeps the short "Stats" label.
    override fun toString(): String =
        "Stats(earlyPace=$earlyPace, earlyPaceRank=$earlyPaceRank, midPace=$midPace, midPaceRank=$midPaceRank" +
            ", latePace=$latePace, latePaceRank=$latePaceRank, earlyPaceSortOrder=$earlyPaceSortOrder" +
            ", midPaceSortOrder=$midPaceSortOrder, latePaceSortOrder=$latePaceSortOrder" +
            ", averageSpeed=$averageSpeed, averageSpeedRank=$averageSpeedRank, averageDistance=$averageDistance" +
            ", averageDistanceRank=$averageDistanceRank, bestSpeed=$bestSpeed, bestSpeedRank=$bestSpeedRank" +
            ", averageSpeedSortOrder=$averageSpeedSortOrder, averageDistanceSortOrder=$averageDistanceSortOrder" +
            ", bestSpeedSortOrder=$bestSpeedSortOrder, averageClass=$averageClass" +
            ", averageClassRank=$averageClassRank, lastClass=$lastClass, lastClassRank=$lastClassRank" +
            ", primePower=$primePower, primePowerRank=$primePowerRank" +
            ", averageClassSortOrder=$averageClassSortOrder, lastClassSortOrder=$lastClassSortOrder" +
            ", primePowerSortOrder=$primePowerSortOrder, priorRunStyle=$priorRunStyle, speedPoints=$speedPoints" +
            ", runStyleSortOrder=$runStyleSortOrder)"

    /**
     * The mappers are private and are reached only through fromEntry and fromLiveEntry.
     */
    companion object {
        /**
         * Maps HS base stats: pace, speed and class values with their sort orders, while distance,
         * prime power, run style and speed points stay null. Each nested block is read through a
         * safe call, so a missing paceStats nulls all six pace fields while speed and class still
         * fill.
         */
        private fun mapHsStats(response: HSStatsResponse): RaceStats {
            return RaceStats(
                earlyPace = response.paceStats?.earlyPace,
                midPace = response.paceStats?.midPace,
                latePace = response.paceStats?.latePace,
                earlyPaceSortOrder = response.paceStats?.earlyPaceSortOrder,
                midPaceSortOrder = response.paceStats?.midPaceSortOrder,
                latePaceSortOrder = response.paceStats?.latePaceSortOrder,
                averageSpeed = response.speedStats?.averageSpeed,
                bestSpeed = response.speedStats?.bestSpeed,
                averageSpeedSortOrder = response.speedStats?.averageSpeedSortOrder,
                bestSpeedSortOrder = response.speedStats?.bestSpeedSortOrder,
                averageClass = response.classStats?.averageClass,
                lastClass = response.classStats?.lastClass,
                averageClassSortOrder = response.classStats?.averageClassSortOrder,
                lastClassSortOrder = response.classStats?.lastClassSortOrder
            )
        }

        /**
         * Sets ranks only, so values and sort orders stay null; averageDistanceRank and
         * primePowerRank are not set here.
         */
        private fun mapHsLiveStats(response: HSStatsResponse): RaceStats {
            return RaceStats(
                earlyPaceRank = response.paceStats?.earlyPaceRank,
                midPaceRank = response.paceStats?.midPaceRank,
                latePaceRank = response.paceStats?.latePaceRank,
                bestSpeedRank = response.speedStats?.bestSpeedRank,
                averageSpeedRank = response.speedStats?.averageSpeedRank,
                averageClassRank = response.classStats?.averageClassRank,
                lastClassRank = response.classStats?.lastClassRank
            )
        }

        /**
         * TB names differ from the target fields: the E1, E2 and LP pace averages become early,
         * mid and late pace, converted to Float after the null check. Speed is crossed over:
         * averageSpeedLast3 feeds averageSpeed and TB's averageSpeed feeds averageDistance, and
         * the sort orders follow the same pairing.
         */
        private fun mapTbStats(response: TBStatsResponse): RaceStats {
            return RaceStats(
                earlyPace = response.paceStats?.averagePaceE1?.toFloat(),
                midPace = response.paceStats?.averagePaceE2?.toFloat(),
                latePace = response.paceStats?.averagePaceLP?.toFloat(),
                earlyPaceSortOrder = response.paceStats?.averagePaceE1SortOrder,
                midPaceSortOrder = response.paceStats?.averagePaceE2SortOrder,
                latePaceSortOrder = response.paceStats?.averagePaceLPSortOrder,
                averageSpeed = response.speedStats?.averageSpeedLast3,
                averageDistance = response.speedStats?.averageSpeed,
                bestSpeed = response.speedStats?.bestSpeedAtDistance,
                averageSpeedSortOrder = response.speedStats?.averageSpeedLast3SortOrder,
                averageDistanceSortOrder = response.speedStats?.averageSpeedSortOrder,
                bestSpeedSortOrder = response.speedStats?.bestSpeedAtDistanceSortOrder,
                averageClass = response.classStats?.averageClass,
                lastClass = response.classStats?.lastClass,
                primePower = response.classStats?.primePower,
                averageClassSortOrder = response.classStats?.averageClassSortOrder,
                lastClassSortOrder = response.classStats?.lastClassSortOrder,
                primePowerSortOrder = response.classStats?.primePowerSortOrder,
                priorRunStyle = response.priorRunStyle,
                speedPoints = response.speedStats?.speedPoints,
                runStyleSortOrder = response.runStyleSortOrder
            )
        }

        /**
         * Ranks use the same pairing as mapTbStats: averageSpeedLast3Rank goes to
         * averageSpeedRank, and averageSpeedRank goes to averageDistanceRank. runStyleSortOrder is
         * the only sort order that a live mapper sets.
         */
        private fun mapTbLiveStats(response: TBStatsResponse): RaceStats {
            return RaceStats(
                earlyPaceRank = response.paceStats?.averagePaceE1Rank,
                midPaceRank = response.paceStats?.averagePaceE2Rank,
                latePaceRank = response.paceStats?.averagePaceLPRank,
                bestSpeedRank = response.speedStats?.bestSpeedAtDistanceRank,
                averageSpeedRank = response.speedStats?.averageSpeedLast3Rank,
                averageDistanceRank = response.speedStats?.averageSpeedRank,
                averageClassRank = response.classStats?.averageClassRank,
                lastClassRank = response.classStats?.lastClassRank,
                primePowerRank = response.classStats?.primePowerRank,
                runStyleSortOrder = response.runStyleSortOrder
            )
        }

        fun fromEntry(entry: EntriesBaseResponse): RaceStats {
            // The chain falls through only when statsTb itself is null, because mapTbStats always
            // returns an object. So an entry with an empty but present statsTb and a full statsHs
            // yields all-null fields, not the HS values. Example: statsTb null and statsHs set
            // gives the mapHsStats result; both null gives RaceStats().
            return entry.statsTb?.let { mapTbStats(it) }
                ?: entry.statsHs?.let { mapHsStats(it) }
                ?: RaceStats()
        }

        fun fromLiveEntry(entry: EntriesLiveResponse): RaceStats {
            // Uses the same TB-first precedence as fromEntry, but routes through the rank mappers.
            return entry.statsTb?.let { mapTbLiveStats(it) }
                ?: entry.statsHs?.let { mapHsLiveStats(it) }
                ?: RaceStats()
        }
    }
}
