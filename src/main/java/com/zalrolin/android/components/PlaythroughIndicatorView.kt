/*
 * Shows a progress bar with an optional caption, plus a separate amount-awarded text. Both are
 * reached through a view binding inflated into this layout.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PlaythroughIndicatorBinding

class PlaythroughIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as the parent, so the bound views exist from construction onward.
     */
    private val binding = PlaythroughIndicatorBinding.inflate(LayoutInflater.from(context), this)

    fun updateProgress(progress: Int, text: String?) {
        with(binding) {
            progressBarView.progress = progress
            progressText.run {
                // A null or blank caption hides the text view. The text is still assigned either
                // way.
                visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
                this.text = text
            }

        }
    }

    fun setOfferAmountText(text: String) {
        binding.amountAwarded.text = text
    }
}
