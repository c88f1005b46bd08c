/*
 * Backs the greyhound past-performance list. setPastPerformances replaces the held races and
 * refreshes the whole list. Each row is inflated from GreyhoundPpBinding without attaching it to
 * the parent, and the view holder's bindPastPerformance fills it for its position.
 */
package com.zalrolin.android.features.races.dalteria

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dalteria.PastPerformanceRace

import app.ui.binding.GreyhoundPpBinding

class GreyhoundPastPerformanceAdapter: RecyclerView.Adapter<GreyhoundPastPerformanceViewHolder>() {

    /**
     * Empty until setPastPerformances runs, so the item count is zero and no rows are created.
     */
    private var pastPerformances: List<PastPerformanceRace> = emptyList()

    override fun getItemCount(): Int = pastPerformances.size

    fun setPastPerformances(pastPerformances: List<PastPerformanceRace>) {
        this.pastPerformances = pastPerformances
        // This is a full refresh: RecyclerView rebinds all visible rows because no per-item change
        // is reported.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GreyhoundPastPerformanceViewHolder, position: Int) {
        holder.bindPastPerformance(pastPerformances[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreyhoundPastPerformanceViewHolder {
        return GreyhoundPastPerformanceViewHolder(
                GreyhoundPpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }


}
