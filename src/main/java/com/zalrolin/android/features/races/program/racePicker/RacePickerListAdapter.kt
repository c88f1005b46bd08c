/*
 * Feeds race conditions into picker rows, diffing lists with RacePickerDiffCallback and routing
 * each row's tap to the callback given at construction. Binding goes through the payload-aware
 * overload, so a changed race can refresh only its countdown.
 */
package com.zalrolin.android.features.races.program.racePicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zalrolin.android.R
import app.racing.RaceConditions

class RacePickerListAdapter(private val raceSelectedCallback: (Int) -> Unit) : ListAdapter<RaceConditions, RacePickerItem>(RacePickerDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RacePickerItem {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_race_picker_item, parent, false)
        return RacePickerItem(view, raceSelectedCallback)
    }

    override fun onBindViewHolder(holder: RacePickerItem, position: Int) {
        // Delegates with no payloads, which always leads to a full bind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RacePickerItem, position: Int, payloads: MutableList<Any>) {
        val raceConditions = getItem(position)

        // No payloads means a new or fully changed row.
        if (payloads.size < 1) {
            holder.bindAll(raceConditions)
        }

        // A race payload only refreshes the countdown; anything else rebinds the whole row
        payloads.forEach {
            when (it) {
                is RaceConditions -> { holder.bindMtp(raceConditions) }
                else -> { holder.bindAll(raceConditions) }
            }
        }

    }
}
