/*
 * Feeds a list of DalteriaStat items into a RecyclerView, with one OffspringSummaryItemBinding row
 * per stat, filled by OffspringSummaryTableViewHolder.
 */
package com.zalrolin.android.features.races.dalteria.damSireStats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalteria.DalteriaStat
import app.ui.binding.OffspringSummaryItemBinding

class OffspringSummaryTableAdapter : RecyclerView.Adapter<OffspringSummaryTableViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until setSummaryItems is called.
     */
    private var summaryItems: List<DalteriaStat> = emptyList()

    override fun getItemCount(): Int {
        return summaryItems.size
    }

    fun setSummaryItems(summaryItems: List<DalteriaStat>) {
        this.summaryItems = summaryItems
        // The list is replaced as a whole and every row is rebound, because no diff of old and new
        // items is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OffspringSummaryTableViewHolder, position: Int) {
        val summaryItem = summaryItems[position]
        holder.bindSummaryItem(summaryItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffspringSummaryTableViewHolder {
        val binding = OffspringSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OffspringSummaryTableViewHolder(binding)
    }
}
