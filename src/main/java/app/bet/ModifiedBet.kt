/*
 * Models an exotic wager whose runner selections are shaped by a BetModifier, with the modifier's
 * legs giving the number of positions. copy builds a new bet through Wager.create. When only the
 * modifier changed, copy then reshapes the new bet's inherited selectedRunnerSet with
 * clampToModifier, fillPositionsFrom or a clear, depending on the old and new modifier.
 * expandSelection, getCombinations, the amount limits and the selection string all read the
 * current modifier.
 */
package app.bet

import app.bet.BetModifier.BoxModifier
import app.bet.BetModifier.KeyBoxModifier
import app.bet.BetModifier.KeyModifier
import app.bet.BetModifier.StraightModifier
import app.bet.BetModifier.WheelModifier
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import app.util.RunnersFormatUtil
import wager.WagerType

internal class ModifiedBet(
    track: String,
    trackType: TrackType,
    raceNumber: Int,
    betType: BetType,
    val modifier: BetModifier,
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

    // Moves selections placed beyond the modifier's last position onto that position
    private fun clampToModifier() {
        if (selectedRunnerSet.isEmpty()) {
            return
        }
        val lastPosition = modifier.legs
        // filter builds a separate list first, so adding and removing inside the loop never
        // changes the collection being iterated.
        val outOfRange = selectedRunnerSet.filter { it.position > lastPosition }
        for (runner in outOfRange) {
            // Example: with legs 2, interest 5 at position 3 is re-added as interest 5 at position
            // 2, and then the old entry is removed.
            selectedRunnerSet.add(SelectedRunner(runner.bettingInterest, lastPosition, runner.coupledOrFieldEntries))
            selectedRunnerSet.remove(runner)
        }
    }

    // Copies the selections at the given position into every following position up to the modifier's last
    private fun fillPositionsFrom(position: Int) {
        if (selectedRunnerSet.isEmpty()) {
            return
        }
        val runnersAtPosition = selectedRunnerSet.filterByPosition(position)
        // Example: position 2 with legs 4 copies the position-2 runners into positions 3 and 4.
        // When position already equals legs, the range is empty and nothing is added.
        for (newPosition in position + 1..modifier.legs) {
            selectedRunnerSet.addAll(
                runnersAtPosition.map { SelectedRunner(it.bettingInterest, newPosition, it.coupledOrFieldEntries) }
                    .toMutableSet()
            )
        }
    }

    override fun copy(
        track: String,
        trackType: TrackType,
        raceNumber: Int,
        betType: BetType,
        modifier: BetModifier?,
        betAmount: BigDecimal,
        selectedRunners: List<SelectedRunner>
    ): Wager? {
        // True only when the modifier differs while track, track type, race and bet type stay the
        // same, so reshaping applies only to an edit of the modifier alone.
        val modifierChanged = this.modifier != modifier && with(this) {
            this.track == track
                    && this.trackType == trackType
                    && this.raceNumber == raceNumber
                    && this.betType == betType
        }
        // Kept in a local because inside apply below, this is the new bet, whose modifier is the
        // new one.
        val currentModifier = this.modifier
        // Only exotic bet types can produce a result. Any other wager type, or a create result
        // that is not a ModifiedBet, yields null.
        return (if (betType.betTypeCode.wagerType == WagerType.EXOTIC) {
            Wager.create(
                track,
                trackType,
                raceNumber,
                betType,
                modifier,
                betAmount,
                selectedRunners
            ) as? ModifiedBet
        } else {
            null
        })
            ?.apply {
                // These steps adjust the new bet's selections to the new modifier, based on which
                // modifier it replaced.
                if (modifierChanged) {
                    when (this.modifier) {
                        is StraightModifier,
                        is WheelModifier -> {
                            // repeat the selections of the previous last position in each added position
                            fillPositionsFrom(currentModifier.legs)
                        }
                        is BoxModifier -> {
                            // Move selections with position > current ranking onto the last position
                            clampToModifier()
                        }
                        is KeyModifier -> {
                            // Switching to key discards every selection.
                            selectedRunnerSet.clear()
                        }
                        is KeyBoxModifier -> {
                            // Coming from straight or wheel, positions beyond the key-box legs
                            // fold onto the last one. Coming from box, the selections are cleared.
                            // From key or key-box, they are kept unchanged.
                            when (currentModifier) {
                                is StraightModifier, is WheelModifier -> {
                                    clampToModifier()
                                }
                                is BoxModifier -> {
                                    selectedRunnerSet.clear()
                                }
                                is KeyModifier -> {
                                }
                                is KeyBoxModifier -> {
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun expandSelection(runner: SelectedRunner): List<SelectedRunner> {
        return selectedRunnerSet.toMutableSet().apply {
            // add returns false for a runner that is already present, so the key rules run only
            // for a new pick under a key modifier. The result is built from a copy, leaving the
            // bet's own set unchanged.
            if (add(runner) && modifier is KeyModifier) {
                if (runner.position == 1) {
                    // If we just selected the key runner then we can't have ranking/position 1 of any
                    // other runner, we also can't have any other entry/position > 1 of this key
                    // runner
                    removeAll(
                        filter {
                            // Example: picking interest 3 at position 1 removes interest 7 at
                            // position 1 and interest 3 at position 2, but keeps interest 7 at
                            // position 2.
                            it.position == 1 && it.bettingInterest != runner.bettingInterest
                                    || it.position != 1 && it.bettingInterest == runner.bettingInterest
                        }
                    )
                }
            }
        }.toList()
    }

    override fun getSelectionString(): String =
        RunnersFormatUtil.formatWagering(selectedRunnerSet.toMutableList(), modifier)

    /**
     * Straight and wheel share the straight limits, box uses the box limits, and key and key-box
     * share the key limits; minAmount below follows the same grouping.
     */
    override val maxAmount: BigDecimal
        get() = when (modifier) {
            is StraightModifier,
            is WheelModifier -> betType.maxBetAmountStraight
            is BoxModifier -> betType.maxBetAmountBox
            is KeyModifier,
            is KeyBoxModifier -> betType.maxBetAmountKey
        }
    override val minAmount: BigDecimal
        get() = when (modifier) {
            is StraightModifier,
            is WheelModifier -> betType.minBetAmountStraight
            is BoxModifier -> betType.minBetAmountBox
            is KeyModifier,
            is KeyBoxModifier -> betType.minBetAmountKey
        }
    /**
     * The number of positions comes from the modifier, not from the bet type.
     */
    override val raceCount: Int
        get() = modifier.legs

    /**
     * Returns copies of all selections except the one matching both interest and position. The
     * bet's own set is not touched.
     */
    override fun getCombinations(bettingInterest: Int, position: Int): List<SelectedRunner> =
        selectedRunnerSet.toMutableSet().copyAll().apply {
            removeAll(filter { it.bettingInterest == bettingInterest && it.position == position })
        }
}
