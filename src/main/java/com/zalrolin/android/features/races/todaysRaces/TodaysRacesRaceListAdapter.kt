/*
 * Feeds a RecyclerView from a list of Race objects, using ListAdapter's background diff to choose
 * which rows to rebind. Two races count as the same row when race, track and trackType all match.
 * A matching row is redrawn only when its mtp, raceStatus or postTimestamp changes. Each row's id
 * is its race number, and every created holder gets the click handler passed to the constructor.
 */
package com.zalrolin.android.features.races.todaysRaces

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zalrolin.android.R

import app.racing.Race

class TodaysRacesRaceListAdapter(
    private val raceClickHandler: (Race) -> Unit
) : ListAdapter<Race, TodaysRacesRaceHolder>(DiffRaces) {

    companion object {
        private val DiffRaces = object : DiffUtil.ItemCallback<Race>() {
            // All three fields must match. A race with the same number on another track is a
            // different row, so it is treated as removed and inserted rather than changed.
            override fun areItemsTheSame(oldRace: Race, newRace: Race) : Boolean =
                oldRace.race == newRace.race && oldRace.track == newRace.track && oldRace.trackType == newRace.trackType

            // Only these three fields are compared, so a change to any other Race field leaves the
            // bound row as it is.
            override fun areContentsTheSame(oldRace: Race, newRace: Race): Boolean =
                oldRace.mtp == newRace.mtp
                        && oldRace.raceStatus == newRace.raceStatus
                        && oldRace.postTimestamp == newRace.postTimestamp
        }
    }

    init {
        // Turned on before any observer is attached, because the adapter throws if stable ids are
        // toggled after registration.
        setHasStableIds(true)
    }

    /**
     * The id is the race number widened to Long, so race 7 gets id 7.
     */
    override fun getItemId(position: Int): Long = getItem(position).race.toLong()

    override fun onBindViewHolder(viewHolder: TodaysRacesRaceHolder, position: Int) {
        val race = getItem(position)
        viewHolder.bindRace(race)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodaysRacesRaceHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_todaysraces_race, parent, false)
        // Every holder shares the same click handler, and it receives the Race that the holder has
        // bound.
        return TodaysRacesRaceHolder(view, raceClickHandler)
    }
}
