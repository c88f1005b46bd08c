/*
 * Fills the shared past-performance row layout in two modes: bindPastPerformance for a past race
 * and bindWorkout for a workout. RecyclerView reuses rows, so any view left alone keeps the
 * previous item's text or visibility, and the race mode therefore sets the views it manages in
 * every branch. It also decides whether the replay button appears. The workout mode hides the
 * race-type and beaten-length parts and shows the time instead.
 */
package com.zalrolin.android.features.races.dalteria.horseStats

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalteria.PastPerformanceRace
import app.dalteria.Workout
import app.ui.binding.PastPerformanceBinding
import app.util.DateUtils
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import java.util.Date
import java.util.Locale

class PastPerformanceViewHolder(private val binding: PastPerformanceBinding):
        RecyclerView.ViewHolder(binding.root) {

    fun bindPastPerformance(pastPerformance: PastPerformanceRace, onReplayClicked: (pp: PastPerformanceRace) -> Unit) {
        binding.runnerLayout.setScratched(pastPerformance.isScratched)
        // The date field goes to java.util.Date as epoch milliseconds and is shown as full month,
        // day and year in the default locale.
        binding.date.text = DateUtils.format(Date(pastPerformance.date), "MMMM d, yyyy", Locale.getDefault())
        binding.trackName.text = pastPerformance.ppTrack
        binding.viewHolderRaceNumber.text = itemView.context.getString(R.string.dalteria_pp_race_number, pastPerformance.ppRaceNumber.toString())
        binding.viewHolderRaceNumber.visibility = View.VISIBLE
        binding.viewHolderPpBeatenLengthGroup.visibility = View.VISIBLE

        // A scratched race hides the post position and its title, and puts the scratched label in
        // both the finish and beaten-length fields. Otherwise those fields get the race's values
        // and are made visible again.
        if (pastPerformance.isScratched) {
            binding.viewHolderPpPostPositionTitle.visibility = View.GONE
            binding.viewHolderPpPostPosition.visibility = View.GONE
            binding.rank.text = itemView.context.getString(R.string.runner_scratched)
            binding.pastBeatenLength.text = itemView.context.getString(R.string.runner_scratched)
        } else {
            binding.viewHolderPpPostPosition.text = pastPerformance.postPosition.toString()
            binding.viewHolderPpPostPositionTitle.visibility = View.VISIBLE
            binding.viewHolderPpPostPosition.visibility = View.VISIBLE
            binding.rank.text = pastPerformance.finish
            binding.pastBeatenLength.text = pastPerformance.beatenLength
        }
        binding.rankTitle.text = itemView.context.getString(R.string.dalteria_pp_finish_title)
        // Race type, distance, surface and condition are each hidden when blank or
        // whitespace-only, so an empty value takes no space.
        binding.viewHolderPpRaceType.visibility = if (!pastPerformance.raceType.isBlank()) View.VISIBLE else View.GONE
        binding.viewHolderPpRaceType.text = pastPerformance.raceType
        binding.distance.visibility = if (!pastPerformance.distance.isBlank()) View.VISIBLE else View.GONE
        binding.distance.text = pastPerformance.distance
        binding.surface.visibility = if (!pastPerformance.surface.isBlank()) View.VISIBLE else View.GONE
        binding.surface.text = pastPerformance.surface
        binding.condition.visibility = if (!pastPerformance.trackCondition.isBlank()) View.VISIBLE else View.GONE
        binding.condition.text = pastPerformance.trackCondition
        binding.comments.text = itemView.context.getString(R.string.dalteria_pp_comment, pastPerformance.comments)
        // The replay button needs all of these: the race has a replay, the video toggle is on, the
        // track code and race date are non-blank, and the race number is positive. A race number
        // of 0 hides it even when a replay exists.
        val ppReplayAvailable = pastPerformance.hasReplay &&
                FeatureToggles.SHOW_VIDEO.enabled &&
                !pastPerformance.ppBrisCode.isBlank() &&
                !pastPerformance.ppRaceDate.isBlank() &&
                pastPerformance.ppRaceNumber > 0

        binding.replayButton.visibility = if (ppReplayAvailable) View.VISIBLE else View.GONE
        // The listener is replaced on every bind so it captures this row's race.
        binding.replayButton.setOnClickListener {
            onReplayClicked(pastPerformance)
        }
    }

    fun bindWorkout(workout: Workout) {
        binding.date.text = DateUtils.format(Date(workout.date), "MMMM d, yyyy", Locale.getDefault())
        binding.viewHolderPpRaceType.visibility = View.GONE
        binding.distance.text = workout.distance
        binding.surface.text = workout.surface
        binding.condition.text = workout.trackCondition
        binding.rank.text = workout.rank
        binding.viewHolderPpTime.text = workout.time
        binding.viewHolderPpTime.visibility = View.VISIBLE
        binding.viewHolderPpBeatenLengthGroup.visibility = View.GONE
        binding.trackName.text = workout.workoutTrack
    }
}
