/*
 * Turns an amount, a bet code and a run list into a cost. calculate looks up the positions for the
 * bet code and gets the combination count from countCombinations through the shared RunListParser.
 * It then multiplies the amount by that count as a BigDecimal. A count that overflows surfaces as
 * WagerCalculatorException and does not wrap around. The logger exists only in debug.
 */
package wager

import com.zalrolin.android.data.enums.BetTypes
import java.math.BigDecimal

/**
 * Costs a wager: the number of combinations its run list covers times the amount of one
 * combination. A calculator knows the bet codes it was created with and how many finishing
 * positions (races, for multi-race bets) each one takes.
 */
class WagerCalculator private constructor(
    private val positionsByBetCode: Map<String, Int>,
    private val logger: Logger?
) {
    companion object {
        /**
         * With debug set, each calculation is logged.
         */
        fun create(positionsByBetCode: Map<String, Int>, debug: Boolean): WagerCalculator =
            WagerCalculator(positionsByBetCode, if (debug) LoggerProvider.createLogger() else null)
    }

    private val parser = RunListParser()

    /**
     * Checked against the parser's run pattern alone, with no bet code, so a selection that passes
     * here can still cost 0 in calculate.
     */
    fun isValidSelection(runList: String): Boolean = RunListParser.getRunPattern().matches(runList)

    /**
     * A run list that does not fill every position costs nothing. Throws TOO_MANY_RUNNERS when the
     * number of combinations is too large to count.
     */
    @Throws(WagerCalculatorException::class)
    fun calculate(amount: Float, betCode: String, runList: String): BigDecimal {
        val positions = positionsByBetCode[betCode]
            ?: throw WagerCalculatorException(CalculatorError.UNKNOWN_BET_TYPE)
        val combinations = try {
            countCombinations(betCode, positions, runList)
        } catch (e: ArithmeticException) {
            logger?.error("Too many combinations in $runList", e)
            throw WagerCalculatorException(CalculatorError.TOO_MANY_RUNNERS)
        } catch (e: NumberFormatException) {
            logger?.error("Too many combinations in $runList", e)
            throw WagerCalculatorException(CalculatorError.TOO_MANY_RUNNERS)
        }
        logger?.debug("$betCode $runList: $combinations combinations of $amount")
        // Float.toBigDecimal goes through the float's decimal string. So 2.5f with 6 combinations
        // gives exactly 15.0, with no binary rounding residue.
        return amount.toBigDecimal().multiply(combinations.toBigDecimal())
    }

    private fun countCombinations(betCode: String, positions: Int, runList: String): Long {
        if (positions == 1) {
            return parser.countRuns(runList).toLong()
        }
        val (runType, groups) = parser.classifyRunList(runList)
        // The legs of a multi-race bet are different races, so the same number may stand in
        // several legs.
        if (BetTypes.fromString(betCode)?.wagerType == WagerType.MULTIRACE) {
            val legs = parser.splitBoxes(runList)
            if (runType != RunType.STRAIGHT || legs.size != positions) return 0
            // Each leg is its own race, so the count is the product of the leg sizes. For example,
            // legs of 2, 3 and 1 runners give 6. multiplyExact throws on overflow, and calculate
            // turns that into TOO_MANY_RUNNERS.
            return legs.fold(1L) { total, leg -> Math.multiplyExact(total, leg.size.toLong()) }
        }
        // A quinella pays on the first two in either order.
        val ordered = betCode != BetTypes.QUINELLA.betCode
        return when (runType) {
            RunType.STRAIGHT -> {
                val boxes = parser.splitBoxes(runList)
                when {
                    boxes.size != positions -> 0
                    ordered -> parser.countCombinations(runList).toLong()
                    else -> parser.countUniquePairs(boxes[0], boxes[1]).toLong()
                }
            }
            // For example, 4 boxed runners over 3 ordered positions give 4 sets of 3 times 3!
            // orderings, which is 24. Unordered, the count is 4.
            RunType.BOX -> choose(parser.countRuns(groups[1]).toLong(), positions, ordered)
            // The key runner takes first place and the others fill the rest.
            RunType.KEY -> choose(parser.withoutKey(groups[1], groups[2]).size.toLong(), positions - 1, ordered)
            // Each key runner may take any one of the places, the others filling the rest.
            RunType.KEYBOX -> {
                val keys = parser.splitRuns(groups[1])
                val others = parser.withoutKeys(keys, groups[2]).size.toLong()
                // For example, 2 keys and 2 others over 3 ordered positions give 2 keys times 3
                // places times (2 choose 2 times 2!), which is 12. For a quinella the place factor
                // is 1, so 2 keys and 2 others over 2 positions give 2 times 2, which is 4.
                Math.multiplyExact(
                    Math.multiplyExact(keys.size.toLong(), if (ordered) positions.toLong() else 1L),
                    choose(others, positions - 1, ordered)
                )
            }
            null -> 0
        }
    }

    // Ways to fill k places from n runners: in order when ordered, else as a set.
    private fun choose(n: Long, k: Int, ordered: Boolean): Long {
        // The multiplyExact below throws ArithmeticException on overflow, and calculate maps that
        // to TOO_MANY_RUNNERS.
        val sets = MathUtils.combinations(n, k.toLong())
        return if (ordered) Math.multiplyExact(sets, MathUtils.factorial(k.toLong())) else sets
    }
}
