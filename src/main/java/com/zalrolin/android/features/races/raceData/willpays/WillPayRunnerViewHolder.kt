/*
 * Binds one runner row, made of a saddle-cloth badge, the formatted will-pay amount and the
 * partial-payout text.
 */
package com.zalrolin.android.features.races.raceData.willpays

import androidx.recyclerview.widget.RecyclerView
import app.racing.WillPayRunner
import app.ui.binding.PostPositionBinding
import app.ui.binding.ViewHolderWillPayRunnerBinding
import app.util.CurrencyUtils
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter

class WillPayRunnerViewHolder(private val binding: ViewHolderWillPayRunnerBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the included saddle-cloth layout once per holder, so each bind reuses the same view
     * references.
     */
    private val saddleCloth = PostPositionBinding.bind(binding.willPaysSaddleCloth.root)

    fun bind(willPay: WillPayRunner) {
        // programNumber is converted with toInt, and the badge is always styled for
        // TrackType.Thoroughbred, whatever track the race is on.
        SaddleClothFormatter.format(willPay.programNumber.toInt(), TrackType.Thoroughbred, saddleCloth.programNumber, saddleCloth.containerLayout)

        binding.apply {
            willPayAmount.text = CurrencyUtils.format(willPay.value)
            // partialPayout is shown as given, without any currency formatting.
            willPayPartialPayout.text = willPay.partialPayout
        }
    }
}
