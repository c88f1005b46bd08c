/*
 * Shows a RecyclerView list with one row per runner's win, place and show pools, and binds each
 * row with the track type given at construction. Callers hand in the rows together with the
 * current sort field and order through submitPools, and the adapter calls back once the list is
 * committed and the sort has changed.
 */
package com.zalrolin.android.features.races.raceData.pools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.racing.WPSPools
import app.ui.binding.PoolsItemBinding
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType

class PoolsAdapter(private val trackType: TrackType) : ListAdapter<WPSPools, PoolsViewHolder>(PoolsDiffUtil()) {

    /**
     * Both start null, and submitPools takes non-null values, so the first committed submission
     * always counts as a sort change.
     */
    private var sortField = null as? PoolsSorter.PoolsSortField?
    private var sortOrder = null as? SortOrder?

    fun submitPools(items: List<WPSPools>, sortOrder: SortOrder, sortField: PoolsSorter.PoolsSortField, onSortChanged: () -> Unit) {
        submitList(items)
        val previous = currentList
        submitList(items) {
            // The stored sort is updated before the checks below, so each sort change is reported
            // at most once.
            val sortChanged = sortField != this.sortField || sortOrder != this.sortOrder
            this.sortField = sortField
            this.sortOrder = sortOrder
            // No callback is made when the new items equal the list read before this submission,
            // even if the sort changed.
            if (items == previous) return@submitList
            if (sortChanged) {
                onSortChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: PoolsViewHolder, position: Int) {
        val pool = getItem(position)
        holder.bindAll(pool, trackType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoolsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PoolsViewHolder(PoolsItemBinding.inflate(inflater, parent, false))
    }
}
