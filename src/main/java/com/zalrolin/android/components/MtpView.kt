/*
 * Shows a minutes-to-post label whose text and color come from MTPFormatter. There are overloads
 * for a race, a track list item and race conditions. Every overload passes the formatter's color
 * and text pair to applyColorAndText. That method colors both the text and the outline of the
 * view's background.
 */
package com.zalrolin.android.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.racing.Race
import app.racing.RaceConditions
import com.zalrolin.android.R
import com.zalrolin.android.features.common.MTPFormatter
import com.zalrolin.android.features.races.todaysRaces.TrackListItem

class MtpView(
    context: Context,
    attrSet: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(
    context, attrSet, defStyleAttr
) {
    /**
     * Uses CdiMtpViewStyle as the default style attribute when inflated from XML.
     */
    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiMtpViewStyle)

    private fun applyColorAndText(color: Int, text: String) {
        this.setTextColor(color)
        // The background must be a GradientDrawable; otherwise the cast throws a
        // ClassCastException. Its stroke is redrawn 3 pixels wide in the same color as the text.
        val foreground = (background as GradientDrawable)
        foreground.setStroke(3, color)
        this.text = text
    }

    fun setMtp(race: Race) {
        // The pair is destructured as color first and text second.
        val (color, text) = MTPFormatter.generateFormattedPair(context, race)
        applyColorAndText(color, text)
    }

    fun setMtp(track: TrackListItem) {
        val (color, text) = MTPFormatter.generateFormattedPair(context, track)
        applyColorAndText(color, text)
    }

    fun setMtp(raceConditions: RaceConditions) {
        val (color, text) = MTPFormatter.generateFormattedPair(
            context, raceConditions
        )
        applyColorAndText(color, text)
    }

    companion object {
        const val MAX_DISPLAY_WIDTH = 8
    }
}
