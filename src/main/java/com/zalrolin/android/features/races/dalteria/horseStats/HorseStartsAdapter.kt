/*
 * Feeds a list of per-category start records to a RecyclerView, one row per record. Each row is
 * inflated from the starts-item layout and filled by HorseStartsViewHolder.bindStart, and
 * setHorseStarts replaces the whole list and redraws.
 */
package com.zalrolin.android.features.races.dalteria.horseStats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalteria.HandicapStats
import app.ui.binding.ViewHolderStartsItemBinding

class HorseStartsAdapter: RecyclerView.Adapter<HorseStartsViewHolder>() {
    private var starts: List<HandicapStats> = emptyList()

    override fun getItemCount(): Int {
        return starts.size
    }

    fun setHorseStarts(starts: List<HandicapStats>) {
        this.starts = starts
        // Nothing is diffed, so every row is rebound, and an empty list simply clears the table.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HorseStartsViewHolder, position: Int) {
        holder.bindStart(starts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorseStartsViewHolder {
        return HorseStartsViewHolder(ViewHolderStartsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
