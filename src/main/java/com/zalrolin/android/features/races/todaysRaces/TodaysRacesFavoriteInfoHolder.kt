/*
 * Binds the favorites info row of the today's races list. bindInfo shows a plural "favorites
 * closed" message only for a logged-in user whose count is positive and who is not loading. It
 * then fills the info text with either the loading or instruction message or, when logged out, a
 * login prompt that calls onLoginClicked when tapped.
 */
package com.zalrolin.android.features.races.todaysRaces

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.createStyledSpan
import app.util.resolveAttributeColor
import com.zalrolin.android.R

open class TodaysRacesFavoriteInfoHolder(
    itemView: View,
    private val context: Context,
    private val onLoginClicked: () -> Unit
): RecyclerView.ViewHolder(itemView) {

    /**
     * The spinner and the text follow the same flag, so the spinner shows exactly while the
     * loading message does.
     */
    private fun setFavoritesInstructionText(isLoading: Boolean) {
        itemView.findViewById<ProgressBar>(R.id.favorites_loading_spinner).apply {
            visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        itemView.findViewById<TextView>(R.id.favorites_info_text).apply {
            text = if(isLoading) this@TodaysRacesFavoriteInfoHolder.context.getString(R.string.todays_races_favorites_loading_msg) else this@TodaysRacesFavoriteInfoHolder.context.getString(R.string.todays_races_favorites_info_instruction)
        }
    }

    private fun setFavoriteLoginText() {
        itemView.findViewById<TextView>(R.id.favorites_info_text).setOnClickListener{
            onLoginClicked()
        }
        itemView.apply {
            // The styled span starts at the first occurrence of "Sign In" and ends 7 characters
            // later, the length of that phrase.
            val str = this@TodaysRacesFavoriteInfoHolder.context.getString(R.string.todays_races_favorites_info_login)
            // Highlight the "Sign In" part of the message
            findViewById<TextView>(R.id.favorites_info_text).text = str.createStyledSpan(
                startIndex = str.indexOf("Sign In"),
                endIndex = str.indexOf("Sign In") + 7,
                color = context.resolveAttributeColor(R.attr.colorTertiary)
            )
        }
    }

    open fun bindInfo(isLoggedIn: Boolean, isLoading: Boolean, count: Int) {
        // For example, logged in with count 2 and not loading shows the text; count 0 or isLoading
        // true hides it.
        if(isLoggedIn && count > 0 && !isLoading) {
            // getQuantityText picks the plural form for count under the current locale's rules.
            itemView.findViewById<TextView>(R.id.favorites_closed_text).text = context.resources.getQuantityText(R.plurals.todays_races_favorites_info_favorites_closed, count)
            itemView.findViewById<TextView>(R.id.favorites_closed_text).visibility = View.VISIBLE
        }
        else {
            itemView.findViewById<TextView>(R.id.favorites_closed_text).visibility = View.GONE
        }

        if(isLoggedIn) setFavoritesInstructionText(isLoading)
        else if (!isLoggedIn) setFavoriteLoginText()
    }
}
