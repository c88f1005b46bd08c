/*
 * Fills one stats row from a HandicapStats2. Title, starts, win percent and the formatted return
 * are always set, while the win, place, show and earnings groups are shown only when their value
 * is non-null. Every view is set on each bind because RecyclerView reuses holders across rows.
 */
package com.zalrolin.android.features.races.dalteria.jockeyStats

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.JockeyTrainerStatsItemBinding
import app.dalteria.HandicapStats2
import app.util.formatCurrency
import app.util.resolveAttributeData
import app.util.toBigDecimal
import com.zalrolin.android.R

class DalteriaStatsViewHolder(
        private val views: JockeyTrainerStatsItemBinding
) : RecyclerView.ViewHolder(views.root) {
    fun bindStats(stats: HandicapStats2) {
        views.statsTitle.text = stats.category
        views.startsValue.text = stats.starts.toString()
        views.winPctValue.text = stats.winPercent
        views.twoDollarReturnValue.text = stats.roi.formatCurrency(false, true)

        val context = views.twoDollarReturnValue.context
        // A return of at least 2 uses the view's highlight colour; for example roi 2.40 is
        // highlighted and 1.80 gets the theme's colorPrimary. Both branches set a colour so a
        // recycled row never keeps the previous one.
        if (stats.roi >= 2.toBigDecimal()) {
            views.twoDollarReturnValue.setTextColor(
                    views.twoDollarReturnValue.highlightColor
            )
        } else {
            views.twoDollarReturnValue.setTextColor(
                    context.resolveAttributeData(
                            R.attr.colorPrimary
                    )
            )
        }

        // Visibility is reset on every bind for the same recycling reason as the colour.
        views.winGroup.visibility = if (stats.wins != null) View.VISIBLE else View.GONE
        views.placeGroup.visibility = if (stats.places != null) View.VISIBLE else View.GONE
        views.showGroup.visibility = if (stats.shows != null) View.VISIBLE else View.GONE
        views.earningsGroup.visibility = if (stats.earnings != null) View.VISIBLE else View.GONE

        // A null value becomes the text "null" here, but its group has already been hidden above.
        views.winValue.text = stats.wins.toString()
        views.placeValue.text = stats.places.toString()
        views.showValue.text = stats.shows.toString()
        views.earningsValue.text = stats.earnings
    }
}
