/*
 * Supplies row-header holders for the probables grid, passing the adapter's single track type to
 * each one so all rows are formatted alike.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalrolin.android.data.enums.TrackType
import app.ui.binding.RowHeaderBinding

class RowHeadersAdapter(
    private val trackType: TrackType
) : ProbablesHeaderAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHeaderViewHolder {
        // The binding is inflated with attachToRoot false, so the parent gets only its layout
        // params and the list attaches the view itself.
        return RowHeaderViewHolder(
            binding = RowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            trackType = trackType
        )
    }
}
