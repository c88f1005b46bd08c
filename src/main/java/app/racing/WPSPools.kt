/*
 * Builds per-runner win, place and show pool amounts from WPS entry responses and marks which
 * runners hold the three largest amounts in each pool. buildPoolsForRunners matches each runner to
 * an entry by program number and converts it through fromResponse with all flags off. It then
 * ranks the resulting list once per pool and copies each pool with its flags set. Each ranking
 * uses thenByInterest to break amount ties by betting interest.
 */
package app.racing

import app.util.Odds
import app.util.toBigDecimalOrDefault
import com.zalrolin.android.data.network.models.races.WPSEntriesResponse
import java.math.BigDecimal

data class WPSPools(
    val programNumber: String,
    val bettingInterest: Int,
    val postPosition: Int,
    val liveOdds: Odds,
    val win: BigDecimal,
    val winPct: String,
    val isTopThreeWin: Boolean,
    val place: BigDecimal,
    val placePct: String,
    val isTopThreePlace: Boolean,
    val show: BigDecimal,
    val showPct: String,
    val isTopThreeShow: Boolean
) {
    companion object {
        /**
         * Each amount string is converted by toBigDecimalOrDefault with -1 as the default, and a
         * -1 amount sorts after any non-negative amount in the descending rankings. The percentage
         * strings are copied unchanged. The flags default to false, and buildPoolsForRunners sets
         * them afterwards.
         */
        fun fromResponse(
            response: WPSEntriesResponse,
            bettingInterest: Int,
            postPosition: Int,
            liveOdds: Odds,
            isTopThreeWin: Boolean = false,
            isTopThreePlace: Boolean = false,
            isTopThreeShow: Boolean = false
        ) = WPSPools(
            programNumber = response.ProgramNumber,
            bettingInterest = bettingInterest,
            postPosition = postPosition,
            liveOdds = liveOdds,
            win = response.Win.toBigDecimalOrDefault(-1),
            winPct = response.WinPct,
            isTopThreeWin = isTopThreeWin,
            place = response.Place.toBigDecimalOrDefault(-1),
            placePct = response.PlacePct,
            isTopThreePlace = isTopThreePlace,
            show = response.Show.toBigDecimalOrDefault(-1),
            showPct = response.ShowPct,
            isTopThreeShow = isTopThreeShow
        )

        /**
         * Runners whose programNumber matches no entry are dropped, and a null entry list yields
         * an empty result. Each pool flags its three largest amounts, with ties going to the lower
         * betting interest. For example, Win amounts 500, 300, 300, 200 at interests 1, 4, 2, 3
         * flag interests 1, 2 and 4. With three or fewer runners, every runner gets all three
         * flags.
         */
        fun buildPoolsForRunners(
            wpsEntries: List<WPSEntriesResponse>?,
            runners: List<Runner>
        ) = runners.mapNotNull { runner ->
            return@mapNotNull wpsEntries
                ?.firstOrNull { entry ->
                    entry.ProgramNumber == runner.programNumber
                }?.let { pools ->
                    fromResponse(
                        pools,
                        runner.bettingInterest,
                        runner.postPosition,
                        runner.liveOdds
                    )
                }
        }.let { poolsList ->
            val winPoolTop3 = poolsList.sortedWith(thenByInterest(compareByDescending { pool -> pool.win })).take(3)
            val placePoolTop3 =
                poolsList.sortedWith(thenByInterest(compareByDescending { pool -> pool.place })).take(3)
            val showPoolTop3 =
                poolsList.sortedWith(thenByInterest(compareByDescending { pool -> pool.show })).take(3)
            // Flags are set by equality lookup in the top-three lists, which matches because each
            // element is still the unflagged copy produced by fromResponse.
            poolsList.map { p ->
                p.copy(
                    isTopThreeWin = winPoolTop3.contains(p),
                    isTopThreePlace = placePoolTop3.contains(p),
                    isTopThreeShow = showPoolTop3.contains(p)
                )
            }
        }

        /**
         * Falls back to ascending bettingInterest only when base reports a tie, so which of
         * several equal amounts makes the top three depends on interest, not on runner order.
         */
        private fun thenByInterest(base: Comparator<WPSPools>): Comparator<WPSPools> {
            return Comparator { pool1, pool2 ->
                base.compare(pool1, pool2).let { comparison ->
                    if (comparison == 0) {
                        return@Comparator compareValues(pool1.bettingInterest, pool2.bettingInterest)
                    }

                    return@Comparator comparison
                }
            }
        }
    }
}
