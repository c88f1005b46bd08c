/*
 * Turns bet selection text such as "KY1WT2,3" into a modifier and runners tagged by finishing
 * position, and formats them back for wagering. parseWagerType separates the leading letters from
 * the selections, parseRunnerList splits those into positions and runner numbers, groupRunners
 * collapses consecutive numbers per position, and formatWagering builds the wager-type string.
 * convertToWageringFormat chains all four, while parseSelection stops after parsing.
 */
package app.util

import app.bet.BetModifier
import app.bet.SelectedRunner
import com.zalrolin.android.data.enums.BetTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wager.WagerType

class RunnersFormatUtil {

    companion object {

        /**
         * Runs of three or more become "first-last", so 4,5,6 gives "4-6"; 4,5 gives "4" and "5",
         * and an empty run adds nothing.
         */
        private fun addRunnerRanges(formattedStrings:MutableList<String>, range:List<SelectedRunner>) {
            if (range.size > 2) {
                formattedStrings.add("${range.first().bettingInterest}-${range.last().bettingInterest}")
            } else {
                range.forEach { formattedStrings.add(it.bettingInterest.toString()) }
            }
        }

        /**
         * wagerTypeAndSelectionNumbers: represent string in format "KY3-4", "BX 1-2" or "1,2,3"
         *
         * returns a Pair of the modifier (appended to wager type such as BOX or KEY, or null if
         * a generic Straight wager type is provided, and selection number(s) that can be passed to parseRunnerList
         */
        private fun parseWagerType(
            betType: BetTypes,
            wagerTypeAndSelectionNumbers: String
        ): Pair<BetModifier?, String> {
            // Every group may match empty, so this matches at the start of any input: "BX 1-2"
            // yields "BX", " " and "1-2", and "1,2,3" yields an empty wager type.
            val matchResult =
                "([a-zA-Z]*)([^0-9]*)(.*)".toRegex().find(wagerTypeAndSelectionNumbers)

            matchResult ?: return Pair(null, String.empty())

            val (_, wagerType, _, wagerSelections) = matchResult.groupValues

            // Only exotic bet types get a modifier; other or missing letters give a straight
            // modifier sized by the bet type's position count.
            val prefix = if (betType.wagerType == WagerType.EXOTIC)
                when {
                    "KY".equals(wagerType, true) -> BetModifier.KeyModifier()
                    "BN".equals(wagerType, true) -> BetModifier.KeyBoxModifier()
                    "BX".equals(wagerType, true) -> BetModifier.BoxModifier()
                    else -> BetModifier.StraightModifier(betType.numPositions)
                }
            else
                null

            return Pair(prefix, wagerSelections.trim())
        }

        /**
         * "1-4" gives 1,2,3,4 and "4-1" gives nothing; more dashes throw, and non-numeric text or
         * spaces make toInt throw.
         */
        private fun parseRunnerNumbers(runnerSegment: String):List<Int> {
            return runnerSegment.split("-").let { splitByRange ->
                when (splitByRange.count()) {
                    1 -> listOf(splitByRange[0].toInt())
                    2 -> ArrayList<Int>().also {
                        it.addAll(splitByRange[0].toInt() .. splitByRange[1].toInt())
                    }
                    else -> throw IllegalStateException("invalid runner formats: $runnerSegment")
                }
            }
        }


        /**
         * wagerSelections is string of runner selections that can be multiple combinations of "1", "1-4", "1,2,3"
         *
         * return SelectedRunner list with exotic positions set accordingly
         */
        private fun parseRunnerList(
            modifier: BetModifier?,
            wagerSelections: String
        ): Pair<Int, List<SelectedRunner>> {


            if (wagerSelections.isBlank()) {
                return Pair(0, emptyList())
            }

            // Box text splits positions on runs of + or /, and other text on WT, wt or /; commas
            // and + then separate runners within a position.
            val segmentTokenizer = if (modifier is BetModifier.BoxModifier) "[+/]+".toRegex() else "(WT|wt|/)".toRegex()
            val runnerRangeBreaker = "[+,]+".toRegex()


            var numPositions = 0
            val runners = ArrayList<SelectedRunner>()


            // Each segment is the next position from 1, even when empty: "1WT2,3" puts runner 1 at
            // position 1 and runners 2 and 3 at position 2, and non-box "1//2" counts three
            // positions.
            for (segment in segmentTokenizer.split(wagerSelections)) {
                numPositions += 1

                for (runnerSegment in runnerRangeBreaker.split(segment)) {
                    if (runnerSegment.isBlank()) continue

                    for (runnerNumber in parseRunnerNumbers(runnerSegment)) {
                        runners.add(SelectedRunner(runnerNumber, numPositions, emptyList()))
                    }

                }

            }

            return Pair(numPositions, runners)
        }

        fun parseSelection(betType:BetTypes, runnersText:String): Pair<BetModifier?, List<SelectedRunner>> {
            val (modifier, runnersTextProcessed) = parseWagerType(betType, runnersText)
            return modifier to parseRunnerList(modifier, runnersTextProcessed).second
        }


        suspend fun convertToWageringFormat(betType:BetTypes, wagerTypeAndRunnerList:String): Pair<String, String> {
            return withContext(Dispatchers.Default) {
                val (modifier, runnerListString) = parseWagerType(betType, wagerTypeAndRunnerList)

                val (_, runners) = parseRunnerList(modifier, runnerListString)

                // Positions {1:["1"], 2:["2","3"]} join as "1,2,3" for box bets and as "1/2,3"
                // otherwise.
                val runnerList = if (modifier is BetModifier.BoxModifier) {
                    //box/combine combos
                    groupRunners(runners).map { it.value.joinToString(",") }.joinToString(",")
                } else {
                    groupRunners(runners).map { it.value.joinToString(",") }.joinToString("/")
                }

                val wagerType = formatWagering(runners, modifier)
                Pair(wagerType, runnerList)
            }
        }

        fun formatWagering(runners: List<SelectedRunner>, modifier: BetModifier?): String {
            // No modifier, or a modifier with an empty code, adds no prefix; any other code is
            // followed by a comma.
            val modifierPrefix = if (modifier == null) {
                String.empty()
            } else if (modifier.code.isEmpty()) {
                "${modifier.code}"
            } else {
                "${modifier.code},"
            }

            // With runner 1 at position 1 and runners 2 and 3 at position 2, the body is "1,2,3"
            // for key bets and "1,WT,2,3" otherwise.
            val combineSeparator = if (modifier is BetModifier.KeyModifier) "," else ",WT,"

            // Sorting before groupBy keeps positions and numbers ascending; positions with no
            // runners are left out.
            return runners
                .sortedWith(compareBy({ runner -> runner.position }, { runner -> runner.bettingInterest }))
                .groupBy(SelectedRunner::position, SelectedRunner::bettingInterest)
                .values.joinToString(prefix = modifierPrefix, separator = combineSeparator) {
                it.joinToString(",")
            }
        }

        fun groupRunners(selectedRunners: List<SelectedRunner>):Map<Int, List<String>> {
            val formattedStrings = mutableMapOf<Int, MutableList<String>>()
            val ranges = mutableMapOf<Int, MutableList<SelectedRunner>>()

            //check if range is possible
            selectedRunners
                .asSequence()
                .sortedWith(compareBy{ it.position })
                .sortedWith(compareBy{ it.bettingInterest })
                .toList()
                .forEach {

                // The later stable sort by number leaves each position's runners ascending, which
                // the run check needs; for example, 1,2,3,5 at one position gives "1-3" and "5".
                val formattedList = formattedStrings.getOrPut(it.position) { mutableListOf() }
                val range = ranges.getOrPut(it.position) { mutableListOf() }

                // A coupled or field entry, or a gap, flushes the open run; the entry then adds
                // its strings as given, or the runner starts a new run. A repeated number counts
                // as a gap, so 2,2 gives "2" twice.
                if (it.coupledOrFieldEntries.isNotEmpty() || (range.isNotEmpty() && range.last().bettingInterest != it.bettingInterest - 1)) {
                    addRunnerRanges(formattedList, range)

                    range.clear()

                    if (it.coupledOrFieldEntries.isNotEmpty()) {
                        formattedList.addAll(it.coupledOrFieldEntries)
                    } else {
                        range.add(it)
                    }
                } else {
                    range.add(it)
                }

            }

            // Flushes each position's run that is still open after the last runner.
            ranges.forEach { entry ->
                val range = entry.value

                val formattedRanges = formattedStrings.getOrPut(entry.key) { mutableListOf() }
                addRunnerRanges(formattedRanges, range)
            }

            // Keyed in position order, so the positions join as "first/second/..." whatever the
            // runner numbers.
            return formattedStrings.toSortedMap()

        }

    }
}
