/*
 * Creates probables column-header holders. Each one wraps a freshly inflated
 * ProbablesHeaderBinding together with the adapter's track type. The binding is not attached to
 * the parent, because RecyclerView adds item views itself.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalrolin.android.data.enums.TrackType
import app.ui.binding.ProbablesHeaderBinding

class ColumnHeadersAdapter(
    private val trackType: TrackType
) : ProbablesHeaderAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColumnHeaderViewHolder {
        return ColumnHeaderViewHolder(
            ProbablesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            trackType
        )
    }
}
