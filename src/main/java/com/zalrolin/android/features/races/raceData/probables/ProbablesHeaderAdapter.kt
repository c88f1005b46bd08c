/*
 * Base list adapter for Int items, diffed by value alone, so equal numbers count as the same item;
 * each item goes to the holder's bindView, and subclasses create the holders.
 */
package com.zalrolin.android.features.races.raceData.probables

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class ProbablesHeaderAdapter : ListAdapter<Int, ProbablesHeaderHolder<*>>(
    object : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }) {

    override fun onBindViewHolder(holder: ProbablesHeaderHolder<*>, position: Int) {
        holder.bindView(getItem(position))
    }
}
