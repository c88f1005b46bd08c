/*
 * Fills one row of the pools list for a single runner. bindAll sends the win, place and show pools
 * through bindPool, with the runner's one scratch flag for all three. It then passes the betting
 * interest, program number, post position and track type to SaddleClothFormatter to style the
 * row's saddle-cloth views. bindPool controls the text, visibility and activated state of one
 * amount and percentage pair of TextViews.
 */
package com.zalrolin.android.features.races.raceData.pools

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter
import app.ui.binding.PoolsItemBinding
import app.racing.WPSPools
import app.util.asBigDecimal
import app.util.formatAmount
import app.util.formatPercent
import java.math.BigDecimal

class PoolsViewHolder(
    private val binding: PoolsItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    private fun bindPool(
        isScratched: Boolean,
        amount: BigDecimal?,
        pct: String,
        activated: Boolean,
        valueView: TextView,
        percentageView: TextView
    ) {
        // A missing amount becomes a negative value, which hides the percentage
        val poolValue = amount ?: (-1).asBigDecimal()
        // The percentage is shown only for a runner that is not scratched and has an amount. A
        // real amount of 0 still passes the check, but the -1 that stands in for a null amount
        // hides it.
        percentageView.isVisible = !isScratched && poolValue >= BigDecimal.ZERO
        valueView.text = poolValue.formatAmount(includeDollarSign = false)
        // A scratched runner shows "--" no matter what amount it has.
        valueView.text = if (isScratched) "--" else poolValue.formatAmount(includeDollarSign = false)
        // Activated styling for a top-three pool applies only while the runner is not scratched.
        valueView.isActivated = activated && !isScratched
        // The percentage text is set even when the view is hidden.
        percentageView.text = pct.formatPercent()
    }

    fun bindAll(
        runner: WPSPools,
        trackType: TrackType
    ) {
        bindPool(
            runner.liveOdds.isScratch(),
            runner.win,
            runner.winPct,
            runner.isTopThreeWin,
            binding.winTotal,
            binding.winPercent
        )
        bindPool(
            runner.liveOdds.isScratch(),
            runner.place,
            runner.placePct,
            runner.isTopThreePlace,
            binding.placeTotal,
            binding.placePercent
        )
        bindPool(
            runner.liveOdds.isScratch(),
            runner.show,
            runner.showPct,
            runner.isTopThreeShow,
            binding.showTotal,
            binding.showPercent
        )
        SaddleClothFormatter.format(
            runner.bettingInterest,
            runner.programNumber,
            runner.postPosition,
            trackType,
            binding.vhPoolsSaddleCloth.containerLayout,
            binding.vhPoolsSaddleCloth.programNumber,
            binding.vhPoolsSaddleCloth.postPosition
        )
    }
}
