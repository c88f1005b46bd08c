/*
 * Shows one past race for a runner. bindPastPerformance reads the race fields and writes them into
 * the GreyhoundPpBinding views. The scratched flag drives both the runner layout and whether the
 * time and post-position views appear, while the date, track, finish, grade, distance and odds are
 * shown either way.
 */
package com.zalrolin.android.features.races.dalteria

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.dalteria.PastPerformanceRace

import app.ui.binding.GreyhoundPpBinding

import app.util.DateUtils

import java.util.Date
import java.util.Locale

class GreyhoundPastPerformanceViewHolder(
        private val binding: GreyhoundPpBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bindPastPerformance(pastPerformance: PastPerformanceRace) {
        pastPerformance.apply {
            binding.apply {
                runnerLayout.setScratched(isScratched)
                ppDate.text = DateUtils.formatDate(
                        Date(date),
                        "MMMM d, yyyy",
                        Locale.getDefault()
                )
                trackName.text = ppTrack
                // takeIf yields GONE only when isScratched is true and null otherwise, and the
                // elvis turns null into VISIBLE. Setting visibility both ways on each bind keeps a
                // recycled holder from carrying over the previous race's state.
                viewHolderPpTimeLabel.visibility = View.GONE.takeIf { isScratched } ?: View.VISIBLE
                ppTime.visibility = View.GONE.takeIf { isScratched } ?: View.VISIBLE
                ppTime.text = time
                // The post-position title is hidden together with its value, so no label is left
                // without a value.
                viewHolderPpPostPositionTitle.visibility =
                        View.GONE.takeIf { isScratched } ?: View.VISIBLE
                ppPostPosition.visibility = View.GONE.takeIf { isScratched } ?: View.VISIBLE
                // The string template turns postPosition into text whatever its type.
                ppPostPosition.text = "$postPosition"
                ppFinish.text = finish
                ppGrade.text = grade
                ppDistance.text = distance
                oddsView.text = odds
            }
        }
    }

}
