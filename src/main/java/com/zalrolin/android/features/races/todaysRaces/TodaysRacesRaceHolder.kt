/*
 * Binds one race row: the race number goes into a formatted label, the MtpView renders the race's
 * status, and a tap reports the bound race to the callback given at construction.
 */
package com.zalrolin.android.features.races.todaysRaces

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import com.zalrolin.android.components.MtpView
import app.racing.Race

class TodaysRacesRaceHolder(
    itemView: View,
    private val onRaceClicked: (Race) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val raceTextView: TextView = itemView.findViewById(R.id.todaysRacesRaceRaceNumber)
    private val statusTextView: MtpView = itemView.findViewById(R.id.todaysRacesRaceStatus)

    fun bindRace(race: Race) {
        raceTextView.text = itemView.context.getString(R.string.todays_races_race_race_number, race.race.toString())
        statusTextView.setMtp(race)
        // Reset on each bind so that a recycled row reports its current race.
        itemView.setOnClickListener { onRaceClicked(race) }
    }
}
