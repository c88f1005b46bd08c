/*
 * Models a wager and works out its cost and validity. create picks BasicBet, ModifiedBet or
 * MultiRaceBet by wager type, and each subclass supplies the selection string, limits and
 * combinations. calculateBetTotal runs the matching calculator and records whether it reported too
 * many runners. isAmountAllowed and validateBetAmount read that flag, so they should follow a
 * fresh total.
 */
package app.bet

import app.racing.Runner
import app.util.CoroutineRunner
import app.util.RunnersFormatUtil
import app.util.baseCurrencyAmount
import app.util.currencyAmountOf
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import wager.WagerCalculatorException
import wager.CalculatorError
import wager.WagerType
import java.math.BigDecimal

sealed class Wager(val track: String,
                         val trackType: TrackType,
                         val raceNumber: Int,
                         val betType: BetType,
                         val betAmount: BigDecimal,
                         runners: List<SelectedRunner>) {
	companion object {
		
		fun create(
			track: String,
			trackType: TrackType,
			raceNumber: Int,
			betType: BetType,
			modifier: BetModifier?,
			betAmount: BigDecimal = baseCurrencyAmount(BigDecimal.ZERO),
			selectedRunners: List<SelectedRunner> = emptyList()
		): Wager {
			// EXOTIC bets fall back to the bet type's first modifier when none is given, and
			// first() throws if that list is empty.
			return when (betType.betTypeCode.wagerType) {
				WagerType.BASIC -> BasicBet(track, trackType, raceNumber, betType, betAmount, selectedRunners)
				WagerType.EXOTIC -> ModifiedBet(track, trackType, raceNumber, betType, modifier ?: betType.modifiers.first(), betAmount, selectedRunners)
				WagerType.MULTIRACE -> MultiRaceBet(track, trackType, raceNumber, betType, betAmount, selectedRunners)
			}
		}
		
		/**
		 * Null bounds become zero, so a null max rejects every positive amount as ABOVE_MAX. Past
		 * the range checks, the amount must be a multiple of min: amount 6 with min 2 and max 10
		 * leaves remainder 0 and is VALID, while amount 5 leaves 1 and is INVALID.
		 */
		fun validateAmount(
			amount: BigDecimal,
			minAmount: BigDecimal?,
			maxAmount: BigDecimal?
		): AmountStatus {
			val min = minAmount ?: BigDecimal.ZERO
			val max = maxAmount ?: BigDecimal.ZERO
			return when {
				amount < min -> AmountStatus.BELOW_MIN
				amount > max -> AmountStatus.ABOVE_MAX
				// A zero minimum never counts as a valid increment
				min.signum() != 0 && amount.remainder(min) <= baseCurrencyAmount(BigDecimal.ZERO) -> AmountStatus.VALID
				else -> AmountStatus.INVALID
			}
		}
		
		enum class AmountStatus {
			VALID, BELOW_MIN, ABOVE_MAX, INVALID
		}
	}
	
	private val betTotalCache = CoroutineRunner<BigDecimal>()
	/**
	 * Backed by a set, so duplicate selections collapse, and selectedRunners returns a fresh list
	 * in insertion order.
	 */
	protected val selectedRunnerSet: MutableSet<SelectedRunner> = runners.toMutableSet()
	private var tooManyRunners: Boolean = false
	
	abstract fun copy(
		track: String = this.track,
		trackType: TrackType = this.trackType,
		raceNumber: Int = this.raceNumber,
		betType: BetType = this.betType,
		modifier: BetModifier? = (this as? ModifiedBet)?.modifier,
		betAmount: BigDecimal = this.betAmount,
		selectedRunners: List<SelectedRunner> = this.selectedRunners
	): Wager?
	
	abstract fun getSelectionString(): String
	abstract val maxAmount: BigDecimal
	abstract val minAmount: BigDecimal
	abstract fun getCombinations(slice: Int, size: Int): List<SelectedRunner>
	abstract fun expandSelection(runner: SelectedRunner): List<SelectedRunner>
	
	abstract val raceCount: Int
	
	suspend fun calculateBetTotal(): BigDecimal {
		tooManyRunners = false
		val calculator = when (this) {
			is BasicBet -> basicCalculator
			is ModifiedBet -> exoticCalculator
			is MultiRaceBet -> multiraceCalculator
		}
		return betTotalCache.cancelPreviousThenRun {
			try {
				getSelectionString().let {
					when {
						it.isEmpty() -> BigDecimal.ZERO
						// Sends the unit amount as a Float, with the bet code and the selection
						// string. An empty or invalid selection yields zero.
						calculator.isValidSelection(it) -> currencyAmountOf(calculator.calculate(betAmount.toFloat(), betType.betTypeCode.betCode, it))
						else -> BigDecimal.ZERO
					}
				}
			} catch (h: WagerCalculatorException) {
				// Any calculator failure gives a zero total, and only TOO_MANY_RUNNERS also sets
				// the flag.
				tooManyRunners = h.error == CalculatorError.TOO_MANY_RUNNERS
				BigDecimal.ZERO
			} catch (h: Throwable) {
				BigDecimal.ZERO
			}
		}
		
	}
	
	fun isValidBetAmount(betAmountTotal: BigDecimal): Boolean {
		return isAmountAllowed(betAmountTotal) && isWithinLimits(betAmountTotal)
	}
	
	fun formatSelections(): String {
		val selectedRunnerMap = RunnersFormatUtil.groupRunners(selectedRunners)
			.entries
			.map { it.key to it.value.toMutableList() }
			.toMap(mutableMapOf())

		val isModified = this is ModifiedBet
		val modifier = if (isModified) (this as? ModifiedBet)?.modifier else null
		val isPlaceShow = modifier is BetModifier.BoxModifier || modifier is BetModifier.KeyBoxModifier
		// Box and Key Box modifiers use their leg count (1 or 2) as the number of positions. All
		// other wagers use the bet type's position count.
		val slices = when {
			isModified && (isPlaceShow) -> modifier?.legs ?: 1
			else -> betType.betTypeCode.numPositions
		}
		
		for (i in 1..slices) {
			if (selectedRunnerMap[i] == null) {
				// Key bets reuse the second position's selections for the later positions
				selectedRunnerMap[i] = when {
					!isModified || i <= 2 -> mutableListOf()
					// This stores the same list object as position 2, not a copy.
					modifier is BetModifier.KeyModifier -> selectedRunnerMap[2] ?: mutableListOf()
					else -> mutableListOf()
				}
			}
		}

		// Positions sorted by number are joined with "/", and runners within one position with
		// ",". A Key bet with runners only at positions 1 and 2 and three positions yields three
		// groups, the last two equal.
		return selectedRunnerMap
			.toSortedMap()
			.map { it.value.joinToString(",") }
			.joinToString("/")
	}

	val selectedRunners: List<SelectedRunner>
		get() = selectedRunnerSet.toList()
	
	fun isAmountAllowed(betAmountTotal: BigDecimal): Boolean {
		// A zero total passes only when the last calculation hit too many runners.
		return betAmountTotal > BigDecimal.ZERO || tooManyRunners
	}
	
	fun isWithinLimits(betAmountTotal: BigDecimal): Boolean {
		return betAmountTotal <= maxAmount && betAmountTotal >= minAmount
	}
	
	fun matches(track: String, trackType: TrackType, raceNumber: Int): Boolean {
		return this.track == track && this.trackType == trackType && this.raceNumber == raceNumber
	}
	
	fun filterSelections(runners: List<Runner>, currentRace: Int): List<SelectedRunner> {
		val res = mutableListOf<Int>()
		// Maps the current race to a leg position: a wager starting at race 3 viewed at race 5
		// checks position 3.
		val checkRace = currentRace - raceNumber + 1
		val all = selectedRunners.toMutableList().copyAll()
		val filtered = if (this is MultiRaceBet) all.filter { it.position == checkRace } else all
		// A selection is dropped only when all its betting interest's runners are scratched. If
		// only some are, the others' program numbers are stored on the selection. With none
		// scratched, it is kept unchanged.
		filtered.forEach { selected ->
			val bis = runners.filter { it.bettingInterest == selected.bettingInterest }
			val scratchedRunners = bis.filter { it.liveOdds.isScratch() }
			if (scratchedRunners.isNotEmpty()) {
				if (scratchedRunners.size == bis.size) {
					res.add(selected.bettingInterest)
				} else {
					bis.filter { it.liveOdds.isScratch().not() }.map { it.programNumber }.let {
						selected.coupledOrFieldEntries = it
					}
				}
			}
		}
		// Removes fully scratched betting interests, for a multi-race wager only at the current
		// leg and otherwise at every position. The entries kept may carry updated
		// coupledOrFieldEntries.
		return all.filter { (res.contains(it.bettingInterest) && (this !is MultiRaceBet || it.position == checkRace)).not() }
	}
	
	 fun validateBetAmount(betAmountTotal: BigDecimal): WagerResult {
		 return when {
			betAmountTotal > maxAmount -> {
				WagerResult.Failure(WagerErrors.MAX_BET_AMOUNT)
			}
			 // Checked before the minimum, so a zero total caused by too many runners reports
			 // MAX_BET_AMOUNT rather than MIN_BET_AMOUNT.
			 tooManyRunners -> {
				 WagerResult.Failure(WagerErrors.MAX_BET_AMOUNT)
			 }
			betAmountTotal < minAmount -> {
				WagerResult.Failure(WagerErrors.MIN_BET_AMOUNT)
			}
			else -> WagerResult.Success()
		}
	}
}
