/*
 * Shows past-performance races in a RecyclerView, one PastPerformanceBinding row each. The
 * constructor's onReplayClicked callback is handed to every bind, so each row's replay button
 * reports its race back to the caller.
 */
package com.zalrolin.android.features.races.dalteria.horseStats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalteria.PastPerformanceRace
import app.ui.binding.PastPerformanceBinding

class PastPerformanceAdapter(private val onReplayClicked: (pp: PastPerformanceRace) -> Unit): RecyclerView.Adapter<PastPerformanceViewHolder>() {
    private var pastPerformances: List<PastPerformanceRace> = emptyList()

    override fun getItemCount(): Int {
        return pastPerformances.size
    }

    /**
     * Swaps the backing list and redraws every row.
     */
    fun setPastPerformances(pastPerformances: List<PastPerformanceRace>) {
        this.pastPerformances = pastPerformances
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PastPerformanceViewHolder, position: Int) {
        // The callback is passed on each bind rather than stored in the holder, so a recycled
        // holder calls back with the race now at this position.
        holder.bindPastPerformance(pastPerformances[position], onReplayClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastPerformanceViewHolder {
        return  PastPerformanceViewHolder(PastPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
