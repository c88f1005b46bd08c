package com.zalrolin.android.features.races.raceData.probables

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter
import databinding.RowHeaderBinding

class RowHeaderViewHolder(
    binding: RowHeaderBinding,
    private val trackType: TrackType
) : ProbablesHeaderHolder<RowHeaderBinding>(binding) {

    override fun bindView(position: Int) {
        // The adapter position itself is passed as the saddle cloth, with no lookup into row data.
        SaddleClothFormatter.format(
            saddleCloth = position,
            trackType = trackType,
            textView = saddleClothBinding.programNumber,
            icon = views.root
        )
    }
}
