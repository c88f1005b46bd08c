/*
 * Shows a list of integer–string pairs as inflated details rows, each bound through
 * DetailViewHolder.bind. The adapter keeps its own mutable copy of the given list. updateItem
 * replaces one entry and redraws only that row, and listItems returns a snapshot copy.
 */
package com.zalrolin.android.features.account.accountHistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class DetailsAdapter(detailsList: List<Pair<Int, String>>) : RecyclerView.Adapter<DetailViewHolder>() {
    private val items: MutableList<Pair<Int, String>> = detailsList.toMutableList()

    val listItems: List<Pair<Int, String>>
        get() = items.toList()

    /**
     * Positions at or past the end are ignored, so the list never grows.
     */
    fun updateItem(position: Int, newItem: Pair<Int, String>) {
        if (position < items.size) {
            items[position] = newItem
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val details = items[position]
        holder.bind(details.first, details.second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DetailViewHolder(inflater.inflate(R.layout.view_holder_item_details, parent, false))
    }
}
