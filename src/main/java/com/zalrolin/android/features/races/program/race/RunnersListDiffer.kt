/*
 * Supplies RecyclerView's DiffUtil with the rules for deciding when two runner rows are the same
 * runner, when their shown content differs, and which parts of a row changed. Identity is the post
 * position within a race. Content is compared in groups, such as odds, basic info, comments and
 * per-section stats. The track type is fixed at construction and switches greyhound-only or
 * non-greyhound groups off. The program section and the trend and comment flags are mutable
 * settings set through the setters. They are read on every later comparison, so they should be set
 * before a diff runs.
 */
package com.zalrolin.android.features.races.program.race

import androidx.recyclerview.widget.DiffUtil
import app.racing.Runner
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.program.race.RunnersListAdapter.RunnersListChangeType

class RunnersListDiffer(private val trackType: TrackType) : DiffUtil.ItemCallback<Runner>() {

    /**
     * Selects which section's stats take part in comparisons. A null value matches no section, so
     * no section-specific group is checked.
     */
    private var programSection: ProgramSection? = null
    /**
     * Read only by getChangePayload. areContentsTheSame compares comments whether or not this is
     * set.
     */
    private var showComments = false
    /**
     * Read only by getChangePayload. areContentsTheSame compares trends whether or not this is
     * set.
     */
    private var showTrends = false

    fun setProgramSection(programSection: ProgramSection?) {
        if (this.programSection != programSection) {
            this.programSection = programSection
        }
    }

    fun setShowComments(showComments: Boolean) {
        if (this.showComments != showComments) {
            this.showComments = showComments
        }
    }

    fun setShowTrends(showTrends: Boolean) {
        if (this.showTrends != showTrends) {
            this.showTrends = showTrends
        }
    }

    /**
     * The general groups are always compared. A section's stats are compared only when that
     * section is selected. For example, with SPEED selected and only class stats changed, the
     * result is still true, so the row is not rebound.
     */
    override fun areContentsTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return (isBasicInfoTheSame(oldItem, newItem) && isOddsTheSame(oldItem, newItem) && isOddsTrendsTheSame(oldItem, newItem)
                && isMedEquipmentTheSame(oldItem, newItem) && isJockeyTrainerTheSame(oldItem, newItem) && isGreyhoundInfoTheSame(oldItem, newItem)
                && areSelectedIndexesTheSame(oldItem, newItem) && areCommentsValuesTheSame(oldItem, newItem))
                && (programSection != ProgramSection.SPEED || isSpeedInfoTheSame(oldItem, newItem))
                && (programSection != ProgramSection.CLASS || isClassInfoTheSame(oldItem, newItem))
                && (programSection != ProgramSection.PACE || isPaceInfoTheSame(oldItem, newItem))
                && (programSection != ProgramSection.ANGLES || isAnglesInfoTheSame(oldItem, newItem))
    }

    /**
     * A runner is identified by race key plus post position. Name or program number changes leave
     * it the same item, and content is then checked by areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return (oldItem.postPosition == newItem.postPosition) && (oldItem.raceKey == newItem.raceKey)
    }

    /**
     * Builds the list of changed groups in a fixed order: odds, basic info, trends, comments,
     * section data, selection. Example: in SPEED with new odds and a new selection but equal speed
     * stats, the result is [ODDS, SELECTED_RUNNERS].
     */
    override fun getChangePayload(oldItem: Runner, newItem: Runner): Any? {
        val changeList = mutableListOf<RunnersListChangeType>()

        if (!isOddsTheSame(oldItem, newItem)) {
            changeList.add(RunnersListChangeType.ODDS)
        }

        if (!isBasicInfoTheSame(oldItem, newItem)) {
            changeList.add(RunnersListChangeType.BASIC_INFO)
        }

        // Trends are reported only when shown, so a trend-only change with showTrends off yields
        // no TRENDS entry.
        if (showTrends && !isOddsTrendsTheSame(oldItem, newItem)) {
            changeList.add(RunnersListChangeType.TRENDS)
        }

        if (showComments && !areCommentsValuesTheSame(oldItem, newItem)) {
            changeList.add(RunnersListChangeType.COMMENTS)
        }

        when (programSection) {
            // Medication, jockey/trainer and greyhound changes are reported only in the BASIC
            // section, though areContentsTheSame checks them in every section.
            ProgramSection.BASIC -> {
                if (!isMedEquipmentTheSame(oldItem, newItem)) {
                    changeList.add(RunnersListChangeType.MED_EQUIPMENT)
                }
                if (!isJockeyTrainerTheSame(oldItem, newItem)) {
                    changeList.add(RunnersListChangeType.JOCKEY_TRAINER)
                }
                if (!isGreyhoundInfoTheSame(oldItem, newItem)) {
                    changeList.add(RunnersListChangeType.GREYHOUND)
                }
            }
            ProgramSection.SPEED -> {
                if (!isSpeedInfoTheSame(oldItem, newItem)) {
                    changeList.add(RunnersListChangeType.SPEED_INFO)
                }
            }
            ProgramSection.CLASS -> {
                if (!isClassInfoTheSame(oldItem, newItem)) {
                    changeList.add(RunnersListChangeType.CLASS_INFO)
                }
            }
            ProgramSection.PACE -> {
                if (!isPaceInfoTheSame(oldItem, newItem)) {
                    changeList.add(RunnersListChangeType.PACE_INFO)
                }
            }
            ProgramSection.ANGLES -> {
                if (!isAnglesInfoTheSame(oldItem, newItem)) {
                    changeList.add(RunnersListChangeType.ANGLES_INFO)
                }
            }
            else -> {}
        }

        if (!areSelectedIndexesTheSame(oldItem, newItem)) {
            changeList.add(RunnersListChangeType.SELECTED_RUNNERS)
        }

        return changeList
    }

    private fun isMedEquipmentTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return (oldItem.equipment == newItem.equipment) && (oldItem.medication == newItem.medication)
    }

    /**
     * True for every non-greyhound track, so sire, dam and whelp date matter only on greyhound
     * tracks.
     */
    private fun isGreyhoundInfoTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return trackType != TrackType.Greyhound || ((oldItem.sire == newItem.sire) && (oldItem.dam == newItem.dam) && (oldItem.whelpDate == newItem.whelpDate))
    }

    /**
     * The reverse of the greyhound check: always true on greyhound tracks, where jockey, weight
     * and trainer are not compared.
     */
    private fun isJockeyTrainerTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return trackType == TrackType.Greyhound || ((oldItem.jockey == newItem.jockey) && (oldItem.weight == newItem.weight)
                && (oldItem.isJockeyChange == newItem.isJockeyChange)
                && (oldItem.isWeightCorrection == newItem.isWeightCorrection) && (oldItem.isWeightChange == newItem.isWeightChange)
                && (oldItem.trainer == newItem.trainer))
    }

    private fun isBasicInfoTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return (oldItem.programNumber == newItem.programNumber) && (oldItem.bettingInterest == newItem.bettingInterest)
                && (oldItem.postPosition == newItem.postPosition) && (oldItem.name == newItem.name)
    }

    /**
     * Both the text form and equality of liveOdds must match, along with the favorite flag,
     * morning line and profitline odds.
     */
    private fun isOddsTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return (oldItem.liveOdds.toString() == newItem.liveOdds.toString()) && (oldItem.liveOdds == newItem.liveOdds)
                && (oldItem.liveOddsFavorite == newItem.liveOddsFavorite) && (oldItem.morningLineOdds == newItem.morningLineOdds)
                && (oldItem.profitlineOdds == newItem.profitlineOdds)
    }

    /**
     * The live-odds text is part of this check, so any odds change also counts as a trend change.
     */
    private fun isOddsTrendsTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return (oldItem.liveOdds.toString() == newItem.liveOdds.toString()) && (oldItem.oddsTrend == newItem.oddsTrend)
    }

    /**
     * Because of safe calls, a null stats object equals stats whose compared fields are all null.
     * Two null stats also compare equal. Prior run style and speed points are shared with the pace
     * check.
     */
    private fun isSpeedInfoTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return trackType == TrackType.Greyhound || ((oldItem.stats?.averageSpeed == newItem.stats?.averageSpeed)
                && (oldItem.stats?.averageSpeedRank == newItem.stats?.averageSpeedRank)
                && (oldItem.stats?.averageDistance == newItem.stats?.averageDistance)
                && (oldItem.stats?.averageDistanceRank == newItem.stats?.averageDistanceRank)
                && (oldItem.stats?.bestSpeed == newItem.stats?.bestSpeed)
                && (oldItem.stats?.bestSpeedRank == newItem.stats?.bestSpeedRank)
                && (oldItem.stats?.priorRunStyle == newItem.stats?.priorRunStyle)
                && (oldItem.stats?.speedPoints == newItem.stats?.speedPoints))
    }

    /**
     * The live-odds text is included here as well, so an odds change also marks the comments as
     * changed.
     */
    private fun areCommentsValuesTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return ((oldItem.negativeComments == newItem.negativeComments) && (oldItem.positiveComments == newItem.positiveComments)
                && (oldItem.liveOdds.toString() == newItem.liveOdds.toString()))
    }

    /**
     * Skipped on greyhound tracks. Compares prime power, last class and average class, each with
     * its rank.
     */
    private fun isClassInfoTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return trackType == TrackType.Greyhound || ((oldItem.stats?.primePower == newItem.stats?.primePower)
                && (oldItem.stats?.primePowerRank == newItem.stats?.primePowerRank)
                && (oldItem.stats?.lastClass == newItem.stats?.lastClass) && (oldItem.stats?.lastClassRank == newItem.stats?.lastClassRank)
                && (oldItem.stats?.averageClass == newItem.stats?.averageClass)
                && (oldItem.stats?.averageClassRank == newItem.stats?.averageClassRank))
    }

    /**
     * Skipped on greyhound tracks. Compares early, mid and late pace with ranks, plus run style
     * and speed points.
     */
    private fun isPaceInfoTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return trackType == TrackType.Greyhound || ((oldItem.stats?.earlyPace == newItem.stats?.earlyPace)
                && (oldItem.stats?.earlyPaceRank == newItem.stats?.earlyPaceRank) && (oldItem.stats?.midPace == newItem.stats?.midPace)
                && (oldItem.stats?.midPaceRank == newItem.stats?.midPaceRank) && (oldItem.stats?.latePace == newItem.stats?.latePace)
                && (oldItem.stats?.latePaceRank == newItem.stats?.latePaceRank) && (oldItem.stats?.priorRunStyle == newItem.stats?.priorRunStyle)
                && (oldItem.stats?.speedPoints == newItem.stats?.speedPoints))
    }

    /**
     * Missing angles on one side equal angles whose compared fields are all null, because of the
     * safe calls.
     */
    private fun isAnglesInfoTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return trackType == TrackType.Greyhound || ((oldItem.angles?.bestDistance == newItem.angles?.bestDistance)
                && (oldItem.angles?.exitKey == newItem.angles?.exitKey) && (oldItem.angles?.horseForCourse == newItem.angles?.horseForCourse)
                && (oldItem.angles?.trainerAngle == newItem.angles?.trainerAngle) && (oldItem.angles?.hotJockeyTrainer == newItem.angles?.hotJockeyTrainer)
                && (oldItem.angles?.hotTrainer == newItem.angles?.hotTrainer) && (oldItem.angles?.bestBet == newItem.angles?.bestBet)
                && (oldItem.angles?.topPick == newItem.angles?.topPick) && (oldItem.angles?.hotJockey == newItem.angles?.hotJockey)
                && (oldItem.angles?.clocker == newItem.angles?.clocker))
    }

    /**
     * Uses the equals of the selectedIndexes type, so the result depends on how that type defines
     * equality.
     */
    private fun areSelectedIndexesTheSame(oldItem: Runner, newItem: Runner): Boolean {
        return oldItem.selectedIndexes == newItem.selectedIndexes
    }
}
