/*
 * Defines the single-race straight wager. It has one leg, takes its amount limits from the bet
 * type's straight minimum and maximum, and holds a selection of runners that are all on position
 * 1. expandSelection and getCombinations return new lists built from selectedRunners and leave the
 * wager's own list as it is. copy rebuilds a wager only for BASIC wager types.
 */
package app.bet

import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import wager.WagerType

class BasicBet(
  track: String,
  trackType: TrackType,
  raceNum: Int,
  betType: BetType,
  amount: BigDecimal,
  selectedRunners: List<SelectedRunner>
) : Wager(track, trackType, raceNum, betType, amount, selectedRunners) {
  private val legCount: Int = 1

  /**
   * Always 1, whatever the selection holds.
   */
  override val raceCount: Int get() = legCount
  override val minAmount: BigDecimal get() = betType.minBetAmountStraight
  override val maxAmount: BigDecimal get() = betType.maxBetAmountStraight
  /**
   * Joins the betting interests of leg 1 with commas, e.g. "3,5".
   */
  override fun getSelectionString(): String = selectedRunners.getBettingInterests(1).joinToString(",")
  /**
   * Example: a selection of [3 at position 1] plus runner 5 at position 2 gives [3, 5], both at
   * position 1. Adding 3 at position 1 again leaves [3]. The set keeps insertion order, so
   * existing runners come first and the new one last.
   */
  override fun expandSelection(runner: SelectedRunner): List<SelectedRunner> {
    val mutRunner = with (runner) {
      // Every added runner is forced to position 1, as this wager always has one leg.
      if (position == 1) this else this.copy(position = 1)
    }
    // Going through a set drops a runner equal to one already selected.
    return selectedRunners.toMutableSet().also { it.add(mutRunner) }.toList()
  }

  // Copies of the selected runners, without those on the given betting interest.
  override fun getCombinations(bettingInterest: Int, legCount: Int): List<SelectedRunner> {
    val runners = selectedRunners.toMutableSet().copyAll()
    // Removes every runner on that betting interest, not just the first.
    runners.removeAll(runners.filter { it.bettingInterest == bettingInterest })
    return runners
  }

  override fun copy(
      track: String,
      trackType: TrackType,
      raceNum: Int,
      betType: BetType,
      modifier: BetModifier?,
      amount: BigDecimal,
      selectedRunners: List<SelectedRunner>
  ): Wager? {
    // Only BASIC wager types can be copied, with the modifier always null; any other type gives
    // null.
    return when (betType.betTypeCode.wagerType) {
      WagerType.BASIC -> {
        create(track, trackType, raceNum, betType, null, amount, selectedRunners)
      }
      else -> {
        null
      }
    }

  }
}
