/*
 * Creates and binds runner rows for one will-pay's nested list, with WillPayRunnerDiffUtil
 * computing updates.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.racing.WillPayRunner
import app.ui.binding.ViewHolderWillPayRunnerBinding

class WillPayRunnersAdapter : ListAdapter<WillPayRunner, WillPayRunnerViewHolder>(WillPayRunnerDiffUtil()) {
    override fun onBindViewHolder(holder: WillPayRunnerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WillPayRunnerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passes false for attachToParent because RecyclerView attaches the row view itself, and
        // attaching it here as well would fail.
        return WillPayRunnerViewHolder(binding = ViewHolderWillPayRunnerBinding.inflate(inflater, parent, false))
    }
}
