/*
 * Fills one comment row. bindComment writes the race date, track, finish, the off, eight and
 * stretch positions, the margin and the comment text into the bound views. The position and margin
 * rows go through getDetailText so they share one label format.
 */
package com.zalrolin.android.features.races.dalteria

import androidx.recyclerview.widget.RecyclerView

import app.dalteria.RunnerStatsComment

import app.ui.binding.ViewHolderGreyhoundCommentsBinding

import app.util.DateUtils

import com.zalrolin.android.R

import java.util.Date
import java.util.Locale

class GreyhoundCommentsViewHolder(private val binding: ViewHolderGreyhoundCommentsBinding):
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Puts the localized title and the value into the shared dalteria_comment_detail format,
     * so every detail row reads the same way.
     */
    private fun getDetailText(titleRes: Int, text: String): String {
        return itemView.context.getString(R.string.dalteria_comment_detail,
                itemView.context.getString(titleRes),
                text
        )
    }

    fun bindComment(comment: RunnerStatsComment) {
        binding.apply {
            // The pattern spells the month out in full, then the day and a four-digit year, using
            // the device's default locale for the month name.
            date.text = DateUtils.formatDate(Date(comment.date), "MMMM d, yyyy", Locale.getDefault())
            trackName.text = comment.ppTrack
            finish.text = comment.finish
            // The three positions are turned into text with toString, while margin is already a
            // String and goes in as it is.
            off.text = getDetailText(R.string.off, comment.offPosition.toString())
            eightPosition.text = getDetailText(R.string.eight_position, comment.eightPosition.toString())
            stretch.text = getDetailText(R.string.stretch, comment.stretchPosition.toString())
            margin.text = getDetailText(R.string.margin, comment.margin)
            // The free-text comment uses its own dalteria_pp_comment format rather than
            // getDetailText, so it gets no titleRes label.
            comments.text = itemView.context.getString(R.string.dalteria_pp_comment, comment.comments)
        }
    }

}
