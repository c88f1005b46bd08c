/*
 * Turns the server's program changes into runner change entries grouped by race and picks out one
 * race's entries and track conditions. Each race keeps only the entries whose type is not
 * CHANGE_TYPE_NO_CHANGES.
 */
package app.racing

import app.util.emptyString
import com.zalrolin.android.data.enums.ChangeTypes
import com.zalrolin.android.data.network.models.ProgramChanges

data class ScratchesChanges(
    val allRacesMap: Map<String, List<ScratchesChangesEntry>>,
    val runnerChanges: List<ScratchesChangesEntry>,
    val trackConditions: String
) {
    companion object {

        /**
         * If a race number appears twice, the later list replaces the earlier one in the map,
         * while conditions come from the first match.
         */
        fun buildScratchesChanges(programChanges: List<ProgramChanges>, raceNumber: String): ScratchesChanges {
            val allRacesMap = mutableMapOf<String, List<ScratchesChangesEntry>>()

            programChanges.forEach { programs ->
                val race = programs.Race
                val allRacesEntryChanges = parseEntryChanges(programs)
                    .filterNot { it.changeType == ChangeTypes.CHANGE_TYPE_NO_CHANGES }
                allRacesMap[race] = allRacesEntryChanges
            }

            val raceChanges = programChanges.firstOrNull { it.Race == raceNumber }
            val trackConditions = raceChanges?.Conditions ?: String.emptyString()
            // An unknown raceNumber gives an empty runner list and emptyString() conditions.
            val runnerChanges = allRacesMap[raceNumber] ?: listOf()
            return ScratchesChanges(allRacesMap, runnerChanges, trackConditions)
        }

        fun parseEntryChanges(programChange: ProgramChanges): List<ScratchesChangesEntry> {
            // Null weight, difference and jockey become emptyString(). horseName and description
            // are set after construction so their setters see changeType and weight.
            return programChange.EntryChanges.map {
                ScratchesChangesEntry(
                    programNumber = it.ProgramNumber,
                    changeType = ChangeTypes.fromServerName(it.ChangeType),
                    weight = it.Weight ?: String.emptyString(),
                    weightDifference = it.WeightDifference ?: String.emptyString(),
                    jockeyName = it.JockeyName ?: String.emptyString()
                )
                    .apply {
                        horseName = it.HorseName
                        description = it.Description
                    }
            }
        }
    }
}
