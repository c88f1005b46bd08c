/*
 * Binds one row of the scratches-and-changes list, either as a race-number header or as a runner
 * entry, looking up the row's views by id on each bind. A runner entry hides the reason and
 * horse-name views when they have no text, fills the change type, and hands the program number and
 * track type to SaddleClothFormatter to draw the saddle cloth.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter

import app.racing.ScratchesChangesEntry

class ScratchesChangesViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bindRaceNumberHeader(raceNumber: String){
        // The race number is inserted into a formatted string resource rather than shown bare.
        itemView.findViewById<TextView>(R.id.view_holder_scratches_changes_race_number).text = itemView.resources.getString(R.string.scratches_and_changes_race_number, raceNumber)
    }

    fun bindRunnerEntry(scratchesChangesEntry: ScratchesChangesEntry, trackType: TrackType){

        val programNumberTextView = itemView.findViewById<TextView>(R.id.program_number)
        val horseNameTextView = itemView.findViewById<TextView>(R.id.view_holder_scratches_changes_horse_name)
        val reasonTextView = itemView.findViewById<TextView>(R.id.view_holder_scratches_changes_reason)
        val changeTypeTextView = itemView.findViewById<TextView>(R.id.view_holder_scratches_changes_change_type)
        val reason = scratchesChangesEntry.description
        val horseName = scratchesChangesEntry.horseName

        // A null or empty description sets GONE, so the reason view takes no space in the row; the
        // horse name is only checked for empty.
        reasonTextView.visibility = if(reason.isNullOrEmpty()) View.GONE else View.VISIBLE
        horseNameTextView.visibility = if(horseName.isEmpty()) View.GONE else View.VISIBLE

        reasonTextView.text = reason
        changeTypeTextView.text = scratchesChangesEntry.changeType.displayName
        horseNameTextView.text = horseName

        // The program number goes in both as text and as an int, with the track type, and the
        // formatter writes into the number view and the saddle cloth container.
        SaddleClothFormatter.format(
            scratchesChangesEntry.programNumber,
            scratchesChangesEntry.programNumberInt,
            trackType,
            programNumberTextView,
            itemView.findViewById(R.id.saddle_cloth_container)
        )

    }

}
