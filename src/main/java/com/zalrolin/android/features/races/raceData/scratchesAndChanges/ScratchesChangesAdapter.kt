package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import app.racing.ScratchesChangesEntry
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType

class ScratchesChangesAdapter(
    private val trackType: TrackType,
    private val diffCallback: ScratchesChangesDiffUtil = ScratchesChangesDiffUtil()
) :
    ListAdapter<ScratchesChangesAdapter.Row, ScratchesChangesViewHolder>(diffCallback) {

    /**
     * Supported ViewHolderTypes for the adapter.
     * The Row sealed class is used to display the data with the proper view holder.
     * We can parse the model to build and submit these view types.
     * @param layout res id for the corresponding layout utilized with [ScratchesChangesViewHolder].
     */
    sealed class Row(@LayoutRes val layout: Int) {
        class RunnerEntry(val entry: ScratchesChangesEntry) :
            Row(R.layout.view_holder_scratches_changes_item)

        class NoChangesEntry :
            Row(R.layout.view_holder_no_changes_item)

        class RaceNumberHeader(val raceNumber: String) :
            Row(R.layout.view_holder_race_number_header)
    }

    /**
     * The view type is the row's layout id, so onCreateViewHolder inflates it directly; a new Row
     * subclass only needs its own layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScratchesChangesViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)

        return ScratchesChangesViewHolder(itemView)
    }

    /**
     * Flat list: no race headers and no placeholder, so an empty list shows no rows at all.
     */
    fun submitScratchesChanges(list: List<ScratchesChangesEntry>) {
        val rows = list.map {
            Row.RunnerEntry(it)
        }

        submitList(rows)
    }

    /**
     * Each key gets a header row followed by its entries, in the map's iteration order; a key with
     * an empty list gets one NoChangesEntry instead. E.g. {"1": [a, b], "2": []} gives header 1,
     * a, b, header 2, no-changes.
     */
    fun submitScratchesChanges(entriesMap: Map<String, List<ScratchesChangesEntry>>) {
        val rows = arrayListOf<Row>()
        entriesMap.map {
            val raceNumber = it.key
            val entries = it.value

            // build a header item for the race number
            rows.add(Row.RaceNumberHeader(raceNumber))

            // build the rows for each entry
            val newRows: List<Row>? = entries.takeIf {
                it.isNotEmpty()
            }?.map {
                Row.RunnerEntry(it)
            }

            // add the new rows to the current list of rows
            val success = newRows?.let { notNullRows ->
                rows.addAll(notNullRows)
            } ?: rows.add(Row.NoChangesEntry())

            success
        }

        submitList(rows)
    }

    override fun onBindViewHolder(holder: ScratchesChangesViewHolder, position: Int) {
        val row = getItem(position)

        // NoChangesEntry has nothing to bind; its layout is shown as inflated.
        when (row) {
            is Row.RunnerEntry -> {
                holder.bindRunnerEntry(row.entry, trackType)
            }
            is Row.RaceNumberHeader -> {
                holder.bindRaceNumberHeader(row.raceNumber)
            }
            is Row.NoChangesEntry -> {
            }
        }
    }

    // Declared after Row: the Kotlin 2.1 compiler takes Row for a final class when the companion
    // comes first.
    companion object
}
