/*
 * Shows one DalteriaStat as a row by writing its name and value into the item layout's two text
 * views.
 */
package com.zalrolin.android.features.races.dalteria.damSireStats

import androidx.recyclerview.widget.RecyclerView
import app.dalteria.DalteriaStat
import app.ui.binding.OffspringSummaryItemBinding

class OffspringSummaryTableViewHolder(private val binding: OffspringSummaryItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindSummaryItem(summaryItem: DalteriaStat) {
        binding.itemName.text = summaryItem.name
        binding.itemValue.text = summaryItem.value
    }
}
