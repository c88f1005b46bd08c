/*
 * Fills the result rows of a race. bindWpsItem shows a runner's win, place and show payouts.
 * bindExoticItem shows one exotic pool's finish order and payout. bindAlsoRanItem shows a runner
 * without payouts. Each bind looks up only the ids its row needs on every call and keeps no view
 * references, so one holder type serves all three rows. Fields a row may leave unused are reset on
 * each bind, because a recycled holder keeps the text and visibility of its last item.
 */
package com.zalrolin.android.features.races.program.race

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.racing.AlsoRan
import app.racing.ExoticPayout
import app.racing.WpsPayout
import app.util.empty
import app.util.format
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter
import java.math.BigDecimal

class ResultsViewHolder(view: View): RecyclerView.ViewHolder(view) {

    /**
     * A null amount becomes String.empty rather than the text "null", so a pool without a payout
     * shows a blank cell.
     */
    private fun getPayout(value: BigDecimal?): String = value?.format() ?: String.empty

    private fun setupExoticItem(exotic: ExoticPayout,
                                finishOrderView: TextView,
                                payoutView: TextView,
                                numFinishersView: TextView) {
        // Hidden up front so that the refunded and carryover branches, which never touch it,
        // cannot keep a count left visible by a previous item.
        numFinishersView.visibility = View.GONE
        // Refunded takes precedence over carryover when both flags are set, and a refund also
        // replaces the finish order with a dash.
        if (exotic.refunded) {
            finishOrderView.text = "-"
            payoutView.text = itemView.resources.getString(R.string.refunded)
        } else if (exotic.carryover) {
            finishOrderView.text = exotic.finishOrder
            payoutView.text = itemView.resources.getString(R.string.carryover)
        } else {
            finishOrderView.text = exotic.finishOrder
            payoutView.text = getPayout(exotic.payout)
            // The count appears only for a partial payout with both counts known, e.g.
            // correctPositions 3 and totalPositions 4 fill num_finishers. Otherwise it stays
            // hidden, although the next line still sets its text.
            numFinishersView.visibility = if (exotic.partialPayout && exotic.correctPositions != null && exotic.totalPositions != null) View.VISIBLE else View.GONE
            numFinishersView.text = itemView.resources.getString(R.string.num_finishers, exotic.correctPositions, exotic.totalPositions)
        }
    }

    fun bindAlsoRanItem(alsoRan: AlsoRan, trackType: TrackType) {
        val programNumberView = itemView.findViewById<TextView>(R.id.program_number)
        val runnerNameView = itemView.findViewById<TextView>(R.id.runner_name)
        val saddleClothContainer = itemView.findViewById<ConstraintLayout>(R.id.saddle_cloth_container)

        runnerNameView.text = alsoRan.horseName
        // An empty program number clears the text directly instead of calling the formatter, so no
        // stale number remains from a recycled row.
        if (alsoRan.programNumber.isEmpty()) {
            programNumberView.text = String.empty
        } else {
            SaddleClothFormatter.format(alsoRan.programNumber, alsoRan.parseProgramNumber(), trackType, programNumberView, saddleClothContainer)
        }
    }

    fun bindExoticItem(exoticPayout: ExoticPayout) {
        itemView.findViewById<TextView>(R.id.poolType).text = exoticPayout.poolType
        val finishOrderView = itemView.findViewById<TextView>(R.id.finishOrder)
        val payoutView = itemView.findViewById<TextView>(R.id.payout)
        val numFinishersView = itemView.findViewById<TextView>(R.id.num_finishers)
        setupExoticItem(exoticPayout, finishOrderView, payoutView, numFinishersView)
    }

    fun bindWpsItem(wpsPayout: WpsPayout, trackType: TrackType) {
        val programNumberView = itemView.findViewById<TextView>(R.id.program_number)
        val runnerNameView = itemView.findViewById<TextView>(R.id.runner_name)
        val winView = itemView.findViewById<TextView>(R.id.win)
        val placeView = itemView.findViewById<TextView>(R.id.place)
        val showView = itemView.findViewById<TextView>(R.id.show)
        val saddleClothContainer = itemView.findViewById<ConstraintLayout>(R.id.saddle_cloth_container)

        runnerNameView.text = wpsPayout.horseName
        winView.text = getPayout(wpsPayout.win)
        placeView.text = getPayout(wpsPayout.place)
        showView.text = getPayout(wpsPayout.show)
        if (wpsPayout.programNumber.isEmpty()) {
            programNumberView.text = String.empty
        } else {
            // Unlike bindAlsoRanItem, which passes the parsed program number, this row passes the
            // payout's bettingInterest to the formatter.
            SaddleClothFormatter.format(wpsPayout.programNumber, wpsPayout.bettingInterest, trackType, programNumberView, saddleClothContainer)
        }
    }

}
