/*
 * Lists workouts with the same row layout and view holder as past performances, binding each
 * through bindWorkout. setWorkouts swaps the whole list and redraws every row.
 */
package com.zalrolin.android.features.races.dalteria.horseStats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalteria.Workout
import app.ui.binding.PastPerformanceBinding

class WorkoutsAdapter: RecyclerView.Adapter<PastPerformanceViewHolder>() {
    private var workouts: List<Workout> = emptyList()

    override fun getItemCount(): Int {
        return workouts.size
    }

    fun setWorkouts(workouts: List<Workout>) {
        this.workouts = workouts
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PastPerformanceViewHolder, position: Int) {
        // bindWorkout never touches the replay button, post position or race number, so those keep
        // their layout defaults in these rows.
        holder.bindWorkout(workouts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastPerformanceViewHolder {
        return PastPerformanceViewHolder(PastPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
