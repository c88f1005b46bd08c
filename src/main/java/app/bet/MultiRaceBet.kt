/*
 * Models a multi-race wager that never carries a modifier. copy rebuilds it through Wager.create
 * only for MULTIRACE bet types and returns null otherwise. The race count comes from the bet
 * type's numPositions, and both limits use the straight amounts. Selection helpers return new
 * lists built from copies of the inherited selectedRunnerSet.
 */
package app.bet

import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import app.util.RunnersFormatUtil
import wager.WagerType

internal class MultiRaceBet(
    track: String,
    trackType: TrackType,
    raceNumber: Int,
    betType: BetType,
    betAmount: BigDecimal,
    selectedRunners: List<SelectedRunner>
) : Wager(
    track,
    trackType,
    raceNumber,
    betType,
    betAmount,
    selectedRunners
) {
    override fun copy(
        track: String,
        trackType: TrackType,
        raceNumber: Int,
        betType: BetType,
        modifier: BetModifier?,
        betAmount: BigDecimal,
        selectedRunners: List<SelectedRunner>
    ): Wager? = when (betType.betTypeCode.wagerType) {
        // Any modifier argument is dropped and null is passed in its place.
        WagerType.MULTIRACE -> Wager.create(
            track,
            trackType,
            raceNumber,
            betType,
            null,
            betAmount,
            selectedRunners
        )
        else -> null
    }

    override fun expandSelection(runner: SelectedRunner): List<SelectedRunner> {
        // Adds the runner to a copy of the set, without the exclusion rules that key bets apply.
        return selectedRunnerSet.toMutableSet().apply { add(runner) }.toList()
    }

    override fun getSelectionString(): String =
        RunnersFormatUtil.formatWagering(selectedRunnerSet.toMutableList(), null)

    override val maxAmount: BigDecimal
        get() = betType.maxBetAmountStraight
    override val minAmount: BigDecimal
        get() = betType.minBetAmountStraight
    override val raceCount: Int
        get() = betType.betTypeCode.numPositions

    /**
     * Copies every selection, then removes the entry matching both interest and position.
     */
    override fun getCombinations(bettingInterest: Int, position: Int): List<SelectedRunner> =
        selectedRunnerSet.toMutableSet().copyAll().apply {
            removeAll(filter { it.bettingInterest == bettingInterest && it.position == position })
        }
}
