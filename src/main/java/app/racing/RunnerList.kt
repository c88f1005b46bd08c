/*
 * Extension helpers over runners and their stats. They clear selections, overlay live ranks onto
 * RaceStats, turn angle flags into string resource ids, collect program numbers sharing a betting
 * interest, and merge live entries by runner id. The receiver is never mutated; each helper
 * returns a new list or a copy.
 */
package app.racing

import com.zalrolin.android.R
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse

fun List<Runner>.resetRunners(): List<Runner> {
    return map {
        // Returns copies with selectedIndexes set to emptySet(); the receiver list is left unchanged.
        it.copy(selectedIndexes = emptySet())
    }
}

/**
 * Only the nine rank fields are taken from the snapshot built by RaceStats.fromLiveEntry. Every
 * other field keeps this instance's value.
 */
fun RaceStats.applyLiveModel(liveModel: EntriesLiveResponse): RaceStats {
    val liveStats = RaceStats.fromLiveEntry(liveModel)

    return copy(
            earlyPaceRank = liveStats.earlyPaceRank,
            midPaceRank = liveStats.midPaceRank,
            latePaceRank = liveStats.latePaceRank,

            averageSpeedRank = liveStats.averageSpeedRank,
            averageDistanceRank = liveStats.averageDistanceRank,
            bestSpeedRank = liveStats.bestSpeedRank,

            averageClassRank = liveStats.averageClassRank,
            lastClassRank = liveStats.lastClassRank,

            primePowerRank = liveStats.primePowerRank
    )
}

/**
 * Ids appear in the order of the checks below, with top pick and best bet first. Angles with no
 * flag set give an empty list.
 */
fun Angles.getAnglesLabels(): List<Int> {

    val labels = mutableListOf<Int>()

    if (topPick) labels.add(R.string.angles_top_pick)
    if (bestBet) labels.add(R.string.angles_best_bet)

    if (hotJockey) labels.add(R.string.angles_hot_jockey)
    if (hotTrainer) labels.add(R.string.angles_hot_trainer)
    if (hotJockeyTrainer) labels.add(R.string.angles_combo)
    if (trainerAngle) labels.add(R.string.angles_trainer_angle)
    if (horseForCourse) labels.add(R.string.angles_horse_for_course)
    if (exitKey) labels.add(R.string.angles_exiting_key_race)
    if (bestDistance) labels.add(R.string.angles_distance_specialist)
    if (clocker) labels.add(R.string.angles_clocker_special)

    return labels
}

/**
 * Example: runners "1" (interest 1), "1A" (interest 1, scratched) and "2" (interest 2). Calling
 * with interest 1 and showScratched false gives ["1"]. With showScratched true it gives ["1",
 * "1A"].
 */
fun List<Runner>.collectPostNotes(bettingInterest: Int, showScratched: Boolean): List<String> {
    return filter {
        it.bettingInterest == bettingInterest
    }.mapNotNull {
        if (it.scratched && !showScratched) null else it.programNumber
    }
}

/**
 * Membership uses Runner equality. A runner that is absent from the list, or is neither coupled
 * nor part of the field, gives an empty list. Otherwise the result includes the runner's own
 * program number unless it is scratched and hidden.
 */
fun List<Runner>.collectRunnerNotes(runner: Runner, showScratched: Boolean = true): List<String> {
    if (!contains(runner)) return listOf()
    return when (runner.isCoupled || runner.isField) {
        false -> listOf()
        true -> collectPostNotes(runner.bettingInterest, showScratched)
    }
}

/**
 * Gives the same result as collectPostNotes, but applies both conditions in a single pass.
 */
fun List<Runner>.collectNotesAt(bettingInterest: Int, showScratched: Boolean): List<String> {
    return mapNotNull { runner ->
        if (runner.scratched && !showScratched) null
        else if (runner.bettingInterest != bettingInterest) null else runner.programNumber
    }
}

/**
 * Each runner takes the first live entry whose startId equals its runnerId, so later duplicates
 * are ignored. Runners without a match are returned as they are. Each runner scans the whole
 * models list.
 */
fun List<Runner>.mergeLiveModels(models: List<EntriesLiveResponse>): List<Runner> {
    return map { runner ->
        models.firstOrNull { live ->
            live.startId == runner.runnerId
        }?.run {
            runner.withLiveData(this)
        } ?: runner
    }
}
