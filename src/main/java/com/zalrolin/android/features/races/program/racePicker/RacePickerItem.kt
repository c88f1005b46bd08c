/*
 * Holds one race row: bindAll sets the race-number label, countdown and tap handler, while bindMtp
 * redraws just the countdown for payload updates.
 */
package com.zalrolin.android.features.races.program.racePicker

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import com.zalrolin.android.components.MtpView
import app.racing.RaceConditions

class RacePickerItem(private val view: View, private val callback: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    fun bindAll(raceConditions: RaceConditions) {
        view.findViewById<TextView>(R.id.raceNumber).text = view.context.getString(R.string.race_number, raceConditions.race)

        bindMtp(raceConditions)

        // Replaced on each full bind, so a recycled row reports its current race.
        view.setOnClickListener {
            callback.invoke(raceConditions.race)
        }
    }

    fun bindMtp(raceConditions: RaceConditions) {
        view.findViewById<MtpView>(R.id.race_picker_item_mtp).setMtp(raceConditions)
    }
}
