/*
 * Shows a list of HandicapStats2 rows, all inflated from one layout and filled by
 * DalteriaStatsViewHolder. Updates arrive through submitList, and DalteriaStatsDiffUtil decides
 * which rows change.
 */
package com.zalrolin.android.features.races.dalteria.jockeyStats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.JockeyTrainerStatsItemBinding
import app.dalteria.HandicapStats2

class DalteriaStatsListAdapter(
        diffCallback: DalteriaStatsDiffUtil = DalteriaStatsDiffUtil()
): ListAdapter<HandicapStats2, DalteriaStatsViewHolder>(diffCallback) {
    override fun getItemCount(): Int {
        // currentList is the list last committed after diffing, not one still being compared.
        return currentList.size
    }

    override fun onBindViewHolder(holder: DalteriaStatsViewHolder, position: Int) {
        val currentItem = currentList[position]
        holder.bindStats(currentItem)
    }

    /**
     * viewType is ignored, so every subtype gets the same layout; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DalteriaStatsViewHolder {
        val views = JockeyTrainerStatsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return DalteriaStatsViewHolder(views)
    }
}
