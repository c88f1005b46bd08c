/*
 * Tells the list adapter's DiffUtil which rows are the same item and whether their shown content
 * changed. A row only matches a row of its own kind: runner rows by program number plus change
 * type, headers by race number, and no-changes rows always. DiffUtil asks about contents only
 * after the items matched.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import androidx.recyclerview.widget.DiffUtil

class ScratchesChangesDiffUtil : DiffUtil.ItemCallback<ScratchesChangesAdapter.Row>() {
    override fun areContentsTheSame(
        oldItem: ScratchesChangesAdapter.Row,
        newItem: ScratchesChangesAdapter.Row
    ): Boolean {
        when (oldItem) {
            is ScratchesChangesAdapter.Row.RunnerEntry -> {
                if (newItem is ScratchesChangesAdapter.Row.RunnerEntry) {
                    // Program number is skipped here because areItemsTheSame already required it
                    // to match, so a new horse name or description causes a rebind.
                    return oldItem.entry.changeType == newItem.entry.changeType &&
                            oldItem.entry.horseName == newItem.entry.horseName &&
                            oldItem.entry.description == newItem.entry.description
                } else {
                    return false
                }
            }
            is ScratchesChangesAdapter.Row.RaceNumberHeader -> {
                // Any header counts as unchanged, since its race number was already matched in
                // areItemsTheSame.
                return newItem is ScratchesChangesAdapter.Row.RaceNumberHeader
            }
            is ScratchesChangesAdapter.Row.NoChangesEntry -> {
                return newItem is ScratchesChangesAdapter.Row.NoChangesEntry
            }
        }
    }

    override fun areItemsTheSame(
        oldItem: ScratchesChangesAdapter.Row,
        newItem: ScratchesChangesAdapter.Row
    ): Boolean {
        when (oldItem) {
            is ScratchesChangesAdapter.Row.RunnerEntry -> {
                if (newItem is ScratchesChangesAdapter.Row.RunnerEntry) {
                    // Two entries that share a program number but differ in change type count as
                    // separate items, so each keeps its own row.
                    return oldItem.entry.programNumber == newItem.entry.programNumber &&
                            oldItem.entry.changeType == newItem.entry.changeType
                } else {
                    return false
                }
            }
            is ScratchesChangesAdapter.Row.RaceNumberHeader -> {
                return if (newItem is ScratchesChangesAdapter.Row.RaceNumberHeader) {
                    oldItem.raceNumber == newItem.raceNumber
                } else {
                    false
                }
            }
            is ScratchesChangesAdapter.Row.NoChangesEntry -> {
                return newItem is ScratchesChangesAdapter.Row.NoChangesEntry
            }
        }
    }
}
