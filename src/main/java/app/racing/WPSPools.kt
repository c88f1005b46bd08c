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
    val Win: BigDecimal,
    val WinPct: String,
    val isTopThreeWin: Boolean,
    val Place: BigDecimal,
    val PlacePct: String,
    val isTopThreePlace: Boolean,
    val Show: BigDecimal,
    val ShowPct: String,
    val isTopThreeShow: Boolean
) {
    companion object {
        /**
         * Pool amounts take -1 as their default, which ranks below any non-negative pool in the
         * top-three sort.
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
            programNumber = response.programNumber,
            bettingInterest = bettingInterest,
            postPosition = postPosition,
            liveOdds = liveOdds,
            Win = response.win.toBigDecimalOrDefault(-1),
            WinPct = response.winPct,
            isTopThreeWin = isTopThreeWin,
            Place = response.place.toBigDecimalOrDefault(-1),
            PlacePct = response.placePct,
            isTopThreePlace = isTopThreePlace,
            Show = response.show.toBigDecimalOrDefault(-1),
            ShowPct = response.showPct,
            isTopThreeShow = isTopThreeShow
        )

        /**
         * Runners whose programNumber3 matches no entry are dropped, and a null entry list yields
         * an empty result. Each pool flags its three largest amounts, with ties going to the lower
         * betting interest. For example, Win amounts 500, 300, 300, 200 at interests 1, 4, 2, 3
         * flag interests 1, 2 and 4. With three or fewer runners, every runner gets all three
         * flags.
         */
        fun buildPoolsForRunners(
            wpsEntries: List<WPSEntriesResponse>?,
            runners: List<RaceRunner>
        ) = runners.mapNotNull { runner ->
            return@mapNotNull wpsEntries
                ?.firstOrNull { entry ->
                    entry.programNumber == runner.programNumber3
                }?.let { pools ->
                    fromResponse(
                        pools,
                        runner.bettingInterest,
                        runner.postPosition,
                        runner.liveOdds
                    )
                }
        }.let { poolsList ->
            val winPoolTop3 = poolsList.sortedWith(thenByInterest(compareByDescending { pool -> pool.Win })).take(3)
            val placePoolTop3 =
                poolsList.sortedWith(thenByInterest(compareByDescending { pool -> pool.Place })).take(3)
            val showPoolTop3 =
                poolsList.sortedWith(thenByInterest(compareByDescending { pool -> pool.Show })).take(3)
            poolsList.map { p ->
                p.copy(
                    isTopThreeWin = winPoolTop3.contains(p),
                    isTopThreePlace = placePoolTop3.contains(p),
                    isTopThreeShow = showPoolTop3.contains(p)
                )
            }
        }

        /**
         * Orders equal amounts by ascending betting interest.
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
