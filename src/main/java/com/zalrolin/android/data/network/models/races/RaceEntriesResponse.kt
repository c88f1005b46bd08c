/*
 * Converts runner records from the API into race entry rows and, for a whole race, orders them and
 * fills in per-metric ranks. fromRunnerApiModels calls fromRunnerApiModel for each runner and
 * sorts the results by betting interest. It then sorts references to those same objects by each
 * speed, class and pace metric and writes each position back as a rank. Because the rank fields
 * are mutable and every sorted list holds the same instances, the ranks show up on the returned
 * entries.
 */
package com.zalrolin.android.data.network.models.races

import com.zalrolin.android.data.network.models.RunnerApiModel

/**
 * Every field is nullable and most are var, so the list builder can overwrite
 * sortableProgramNumber and set the rank fields after construction.
 */
data class RaceEntriesResponse(
    val entryId: Int?,
    val trainerId: Int?,
    var programNumber: String?,
    var sortableProgramNumber: Float?,
    var bettingInterest: Int?,
    var postPosition: Int?,
    var liveOdds: String?,
    var oddsRank: Int?,
    var liveOddsFavorite: Boolean?,
    var morningLineOdds: String?,
    var profitlineOdds: String?,
    var profitlineOddsRank: Int?,
    var name: String?,
    var weight: Int?,
    var equipment: String?,
    var medication: String?,
    var yob: String?,
    var whereBred: String?,
    var whelpDate: String?,
    var jockeyName: String?,
    var jockeyId: Int?,
    var trainerName: String?,
    var scratched: Boolean?,
    var overweightAmount: Int?,
    var morningLineFavorite: Boolean?,
    var isFieldEntry: Boolean?,
    var jockeyChanged: Boolean?,
    var sire: String?,
    var dam: String?,
    var classPrimePower: Float?,
    var classLastClass: Float?,
    var classAverageClass: Float?,
    var paceEarlyPace1: Int?,
    var paceEarlyPace2: Int?,
    var paceLatePace: Int?,
    var speedAverage: Int?,
    var speedAverageAtDistance: Int?,
    var speedBestSpeed: Int?,
    var classPrimePowerRank: Int?,
    var classLastClassRank: Int?,
    var classAverageClassRank: Int?,
    var paceEarlyPace1Rank: Int?,
    var paceEarlyPace2Rank: Int?,
    var paceLatePaceRank: Int?,
    var speedAverageRank: Int?,
    var speedAverageAtDistanceRank: Int?,
    var speedBestSpeedRank: Int?
) {
    companion object {
        /**
         * Maps a single runner and leaves every rank, favorite and scratch field null. liveOdds is
         * filled from the morning line odds, so both odds fields start out equal.
         */
        fun fromRunnerApiModel(runner: RunnerApiModel): RaceEntriesResponse {
            // Field entries share the betting interest of their first entry
            val bettingInterest = when {
                // Example: a runner with fieldEntry true and firstFieldEntry 1 gets betting
                // interest 1. A field runner whose firstFieldEntry is null falls through to the
                // next case. A runner with programNumberInt 7 gets 7, and one with no numeric
                // program number gets 0.
                runner.fieldEntry == true && runner.firstFieldEntry != null -> runner.firstFieldEntry
                else -> runner.programNumberInt ?: 0
            }

            // sortableProgramNumber prefers the numeric program number and falls back to the
            // betting interest. A field entry with programNumberInt 3 therefore gets 3.0 even when
            // its betting interest is 1.
            val response =  RaceEntriesResponse(
                entryId = runner.horseId,
                trainerId = runner.trainerId,
                programNumber = runner.programNumber,
                sortableProgramNumber = (runner.programNumberInt ?: bettingInterest).toFloat(),
                bettingInterest = bettingInterest,
                liveOdds = runner.morningLineOdds,
                morningLineOdds = runner.morningLineOdds,
                postPosition = runner.postPosition,
                profitlineOdds = runner.plFairValueOdds,
                name = runner.horseName,
                weight = runner.weight,
                equipment = runner.equipment,
                medication = runner.medication,
                yob = runner.yearOfBirth,
                whereBred = runner.whereBred,
                whelpDate = runner.whelpDate,
                jockeyName = runner.jockeyName,
                jockeyId = runner.jockeyId,
                trainerName = runner.trainerName,
                sire = runner.sire,
                dam = runner.dam,
                classPrimePower = runner.primePower,
                classLastClass = runner.lastClass,
                classAverageClass = runner.averageClass,
                paceEarlyPace1 = runner.averagePaceE1,
                paceEarlyPace2 = runner.averagePaceE2,
                paceLatePace = runner.averagePaceLp,
                speedAverage = runner.averageSpeedLast3,
                speedAverageAtDistance = runner.avgSpeed,
                speedBestSpeed = runner.bestSpeedDistance,
                liveOddsFavorite = null,
                oddsRank = null,
                profitlineOddsRank = null,
                scratched = null,
                overweightAmount = null,
                morningLineFavorite = null,
                isFieldEntry = runner.fieldEntry,
                jockeyChanged = null,
                classPrimePowerRank = null,
                classLastClassRank = null,
                classAverageClassRank = null,
                paceEarlyPace1Rank = null,
                paceEarlyPace2Rank = null,
                paceLatePaceRank = null,
                speedAverageRank = null,
                speedAverageAtDistanceRank = null,
                speedBestSpeedRank = null
            )

            response.sortableProgramNumber = (runner.programNumberInt ?: bettingInterest).toFloat()

            response.bettingInterest = bettingInterest

            return response
        }

        /**
         * Builds the entry list for a whole race. The ranks are assigned here because each rank is
         * found by comparing a runner against every runner in the list.
         */
        fun fromRunnerApiModels(runners: List<RunnerApiModel>): List<RaceEntriesResponse> {
            var entries = runners.map { runner ->
                fromRunnerApiModel(runner)
            }.sortedBy {
                it.programNumber
            }.sortedBy {
                // sortedBy is stable, so this second pass groups entries by betting interest while
                // keeping the program number string order within each group. For example, "1"
                // comes before "1A" when both share interest 1. Null keys sort first in both
                // passes.
                it.bettingInterest
            }
            // Each descending list holds the same entry objects as entries, only in another order.
            // Nulls go last because sortedByDescending treats null as the smallest value.
            val speedAverages = entries.sortedByDescending {
                it.speedAverage
            }
            val speedAvgAtDistances = entries.sortedByDescending {
                it.speedAverageAtDistance
            }
            val speedBestSpeeds = entries.sortedByDescending {
                it.speedBestSpeed
            }
            val classPrimePowers = entries.sortedByDescending {
                it.classPrimePower
            }
            val classLastClasses = entries.sortedByDescending {
                it.classLastClass
            }
            val classAverageClasses = entries.sortedByDescending {
                it.classAverageClass
            }
            val paceEarlyPace1s = entries.sortedByDescending {
                it.paceEarlyPace1
            }
            val paceEarlyPace2s = entries.sortedByDescending {
                it.paceEarlyPace2
            }
            val paceLatePaces = entries.sortedByDescending {
                it.paceLatePace
            }
            // Ranks are 1-based positions in each descending ordering
            for (index in entries.indices) {
                // Replaces the value set by fromRunnerApiModel with the 0-based position after
                // sorting, so the first entry by betting interest gets 0.0.
                entries[index].sortableProgramNumber = index.toFloat()

                // Example: speed averages of 95, 90 and null give ranks 1, 2 and 3. Equal values
                // keep their betting-interest order and still receive distinct consecutive ranks.
                speedAverages[index].speedAverageRank = index + 1
                speedAvgAtDistances[index].speedAverageAtDistanceRank = index + 1
                speedBestSpeeds[index].speedBestSpeedRank = index + 1
                classPrimePowers[index].classPrimePowerRank = index + 1
                classLastClasses[index].classLastClassRank = index + 1
                classAverageClasses[index].classAverageClassRank = index + 1
                paceEarlyPace1s[index].paceEarlyPace1Rank = index + 1
                paceEarlyPace2s[index].paceEarlyPace2Rank = index + 1
                paceLatePaces[index].paceLatePaceRank = index + 1
            }
            return entries
        }
    }
}
