/*
 * Builds an immutable race-results snapshot from a network ResultsResponse through the companion's
 * fromResponse. The finish order becomes also-ran rows sorted by position. Exotic pools become
 * payouts labelled with their base amount and flagged by a reason code. The win/place/show matrix,
 * ordered by seq, becomes per-runner payouts. Track code, track type and race number are copied
 * through unchanged, and a missing section in the response yields an empty list rather than null.
 */
package app.racing

import app.util.emptyString
import app.util.formatMoney
import app.util.hasCents
import app.util.scaledToMoney
import app.util.toMoney
import app.util.toMoneyOrNull
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.ResultsResponse
import com.zalrolin.android.data.network.models.races.WPSMatrixEntry
import java.math.BigDecimal

data class RaceResults(
        val brisCode: String,
        val trackType: TrackType,
        val raceNumber: Int,
        val wpsPayouts: List<WpsPayout>,
        val exoticPayouts: List<ExoticPayout>,
        val alsoRans: List<AlsoRan>) {
    companion object Factory {

        fun fromResponse(response: ResultsResponse, brisCode: String, trackType: TrackType, raceNumber: Int): RaceResults {

            // A finish entry with a null position is mapped to 0 and then dropped by the filter
            // below, so only runners with a real finishing position remain. A null finishOrder
            // gives an empty list.
            val alsoRans = response.raceDetails.finishOrder?.map {
                val finishPosition = it.finishPosition ?: 0
                val programNumber = it.programNumber ?: String.emptyString()
                val horseName = it.horseName ?: String.emptyString()
                AlsoRan(
                        finishPosition = finishPosition,
                        programNumber = programNumber,
                        horseName = horseName)
            }?.filter {
                it.finishPosition > 0
            }?.sortedWith(AlsoRanOrder()) ?: listOf()

            val exoticPayouts = response.raceDetails.exoticPools?.mapIndexed { i, it ->
                val poolName = it.poolName ?: String.emptyString()
                // Non-null amounts go through their string form into toMoneyOrNull. A null amount,
                // or a null result from that call, falls back to zero scaled to money through the
                // elvis operator.
                val base = it.base?.let { base -> base.toString().toMoneyOrNull(base) } ?: BigDecimal.ZERO.scaledToMoney()
                val value = it.value?.let { value -> value.toString().toMoneyOrNull(value) } ?: BigDecimal.ZERO.scaledToMoney()

                // A pool with a base amount is shown with that amount in front of its name
                val prefixValue = when {
                    // The comparison is against zero at the same money scale, so a base of zero or
                    // less adds no prefix. Cents are shown only when the base actually has them.
                    base > BigDecimal.ZERO.scaledToMoney() -> "${base.formatMoney(showCents = base.hasCents())} "
                    else -> ""
                }
                val pNameValue = "$prefixValue$poolName"

                // The three flags come from one reason1 value, so at most one of refunded,
                // carryover and partialPayout can be true. reason2 and reason3 are passed on
                // unchanged. When seq is null, the pool's index in the response is used as its
                // order.
                ExoticPayout(
                        poolType = pNameValue,
                        finishOrder = it.result ?: String.emptyString(),
                        payout = value,
                        refunded = it.reason1 == "RF",
                        carryover = it.reason1 == "CA",
                        partialPayout = it.reason1 == "OF",
                        totalPositions = it.reason2,
                        correctPositions = it.reason3,
                        order = it.seq ?: i
                )
            } ?: listOf()

            val wpsPayouts = mutableListOf<WpsPayout>()
            // Entries are sorted by seq first, so the index i used as the fallback order is the
            // position after sorting, not in the response. Entries with a null seq sort to the
            // front.
            response.raceDetails.wpsMatrix?.sortedWith(WpsSeqOrder())?.forEachIndexed { i, it ->
                val progNum = it.programNumber?.toIntOrNull() ?: try {
                    it.programNumber?.take(1)?.toInt()
                } catch(e: Exception) {
                    null
                }

                // Entries whose program number yields no betting interest are skipped entirely.
                if (progNum != null) {
                    val programNumber = it.programNumber ?: String.emptyString()
                    val horseName = it.horseName ?: String.emptyString()
                    // A missing payout stays null instead of becoming zero, so no payout is
                    // distinct from a zero payout.
                    val winPayout = it.winPayout?.let { w -> w.toMoney() }
                    val placePayout = it.placePayout?.let { w -> w.toMoney() }
                    val showPayout = it.showPayout?.let { w -> w.toMoney() }

                    wpsPayouts.add(
                            WpsPayout(
                                    programNumber = programNumber,
                                    horseName = horseName,
                                    win = winPayout,
                                    place = placePayout,
                                    show = showPayout,
                                    order = it.seq ?: i,
                                    bettingInterest = progNum))
                }
            }

            return RaceResults(
                    brisCode = brisCode,
                    trackType = trackType,
                    raceNumber = raceNumber,
                    wpsPayouts = wpsPayouts,
                    exoticPayouts = exoticPayouts,
                    alsoRans = alsoRans
            )
        }

        /**
         * compareValues treats null as smaller than any value, so entries without a seq come
         * first.
         */
        private class WpsSeqOrder : Comparator<WPSMatrixEntry> {

            override fun compare(left: WPSMatrixEntry, right: WPSMatrixEntry): Int {
                return compareValues(left.seq, right.seq)
            }
        }

        /**
         * Ascending by finish position. sortedWith is stable, so runners tied on position keep
         * their response order.
         */
        private class AlsoRanOrder : Comparator<AlsoRan> {

            override fun compare(left: AlsoRan, right: AlsoRan): Int {
                return compareValues(left.finishPosition, right.finishPosition)
            }
        }
    }
}
