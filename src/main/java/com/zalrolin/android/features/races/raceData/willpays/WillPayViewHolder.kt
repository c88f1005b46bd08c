/*
 * Holds one will-pay row, a header plus a horizontal-or-vertical nested runner list. The outer
 * adapter hands in a shared view pool once at creation, then calls bindAll with any saved scroll
 * state, and later calls getLayoutState to read it back on recycle.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.racing.WillPay
import app.racing.WillPayRunner
import com.zalrolin.android.R

class WillPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val runnersList: RecyclerView = itemView.findViewById(R.id.vh_will_pays_runners_list)
    /**
     * The cast needs the layout to give the runners list a LinearLayoutManager; any other manager
     * throws here, when the holder is built.
     */
    private val runnersListLayoutManager: LinearLayoutManager = (runnersList.layoutManager as LinearLayoutManager)

    private fun bindRunners(runners: List<WillPayRunner>, layoutState: Parcelable?) {
        runnersList.apply {
            // Each bind attaches a new runner adapter; the shared view pool lets row views still
            // be reused across these adapters.
            adapter = WillPayRunnersAdapter().apply {
                submitList(runners)
            }
        }

        runnersListLayoutManager.apply {
            // Restores the row's saved scroll position if there is one. If not, it scrolls back to
            // the start, so a recycled holder does not keep the offset of the row it showed
            // before.
            layoutState?.let {
                onRestoreInstanceState(it)
            } ?: kotlin.run {
                scrollToPositionWithOffset(0, 0)
            }
        }
    }

    fun bindAll(willPay: WillPay, layoutState: Parcelable?) {
        // The header shows the formatted amount as the title and the qualifier as the subtitle.
        bindHeader(willPay.getFormattedAmount(), willPay.qualifier)
        bindRunners(willPay.runners, layoutState)
    }

    fun bindHeader(raceDataHeaderTitle: String, previousWinners: String) {
        val dataHeader = itemView.findViewById<View>(R.id.race_data_header_title).run {
            // The cast throws if either header view is not a TextView.
            this as TextView
        }

        val dataSubtitle = itemView.findViewById<View>(R.id.race_data_header_subtitle).run {
            this as TextView
        }

        dataHeader.text = raceDataHeaderTitle
        dataSubtitle.text = previousWinners
    }

    /**
     * Returns the runner list's current scroll state, which WillPaysAdapter stores when this
     * holder is recycled.
     */
    fun getLayoutState() = runnersListLayoutManager.onSaveInstanceState()

    fun setRunnersViewPool(viewPool: RecyclerView.RecycledViewPool) {
        runnersList.setRecycledViewPool(viewPool)
    }
}
