/*
 * Feeds the probables grid its cell strings, one cell view per string, each bound through
 * ProbablesGridViewHolder.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class ProbablesGridAdapter(private var items: List<String>? = null) :
    RecyclerView.Adapter<ProbablesGridViewHolder>() {

    private fun getItem(position: Int): String? {
        // A position at or past the list size, or any position while the list is null, throws
        // instead of binding.
        if ((items?.size ?: 0) <= position) {
            throw Exception("Invalid Position asked for!")
        }
        return items?.get(position)
    }

    override fun getItemCount() = items?.size ?: 0

    /**
     * Replaces the whole list and redraws every cell with no diffing; null shows an empty grid.
     */
    fun submitList(items: List<String>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProbablesGridViewHolder, position: Int) {
        getItem(position)?.run(holder::bindView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProbablesGridViewHolder {
        return ProbablesGridViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_holder_probables_grid_item,
                parent,
                false
            )
        )
    }
}
