/*
 * Header cell of the probables grid. bindView passes the column's probable entry number and the
 * track type given at construction to SaddleClothFormatter, which styles the program number view
 * and container of the header's saddle-cloth layout.
 */
package com.zalrolin.android.features.races.raceData.probables

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter
import app.ui.binding.ProbablesHeaderBinding

class ColumnHeaderViewHolder(
    binding: ProbablesHeaderBinding,
    private val trackType: TrackType
) : ProbablesHeaderHolder<ProbablesHeaderBinding>(binding) {
    override fun bindView(probableEntry: Int) {
        SaddleClothFormatter.format(
            probableEntry,
            trackType,
            views.probablesSaddleClothContainer.programNumber,
            views.probablesSaddleClothContainer.containerLayout
        )
    }
}
