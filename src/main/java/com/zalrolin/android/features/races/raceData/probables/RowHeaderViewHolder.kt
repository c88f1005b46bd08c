/*
 * Binds one row header of the probables grid by formatting a saddle-cloth program number for the
 * row's position, styled for the holder's track type.
 */
package com.zalrolin.android.features.races.raceData.probables

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter
import app.ui.binding.RowHeaderBinding

class RowHeaderViewHolder(
    binding: RowHeaderBinding,
    private val trackType: TrackType
) : ProbablesHeaderHolder<RowHeaderBinding>(binding) {

    override fun bindView(position: Int) {
        // The adapter position is passed directly as betInt, so the row order must match the
        // program numbers that SaddleClothFormatter expects.
        SaddleClothFormatter.format(
            betInt = position,
            trackType = trackType,
            view = saddleClothBinding.programNumber,
            saddleContainer = views.root
        )
    }
}
