/*
 * Shows the list of will-pays, one row per pool, each with its own nested runner list. It keeps
 * each row's nested scroll position across recycling: it saves the position in onViewRecycled and
 * passes it back in onBindViewHolder.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.racing.WillPay
import com.zalrolin.android.R

class WillPaysAdapter : ListAdapter<WillPay, WillPayViewHolder>(WillPayDiffUtil()) {

    /**
     * One pool is shared by every nested runner list, so runner row views move between will-pay
     * rows instead of being inflated for each row.
     */
    private val runnersViewPool = RecyclerView.RecycledViewPool()
    /**
     * Keyed by adapter position rather than by will-pay identity, so after a list update a saved
     * scroll state stays with the position, not with the pool.
     */
    private val willPayLayoutMap = HashMap<Int, Parcelable?>()

    /**
     * Gives null for a position that was never recycled, which makes bindRunners start at the
     * first runner.
     */
    private fun getWillPayLayoutState(position: Int) = willPayLayoutMap[position]

    private fun saveWillPayLayoutState(position: Int, state: Parcelable?) {
        willPayLayoutMap[position] = state
    }

    override fun onBindViewHolder(holder: WillPayViewHolder, position: Int) {
        val item = getItem(position)

        // bindAll gets whatever is stored for position.
        holder.bindAll(item, getWillPayLayoutState(position))
    }

    override fun onViewRecycled(holder: WillPayViewHolder) {
        super.onViewRecycled(holder)
        // Skip saving when the holder has been invalidated (position == -1).
        if(holder.bindingAdapterPosition != RecyclerView.NO_POSITION)
            // Stores the holder's runner-list state under the row it was showing.
            saveWillPayLayoutState(holder.bindingAdapterPosition, holder.getLayoutState())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WillPayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_will_pay, parent, false)
        return WillPayViewHolder(view).apply {
            // The pool must be set before the first bind so the nested list draws its views from
            // the shared pool.
            setRunnersViewPool(this@WillPaysAdapter.runnersViewPool)
        }
    }
}
