/*
 * Collects the first three and middle two digits of a number through two inputs and shows a
 * details line built from the winning amount. On submit it hides the keyboard, puts the button
 * into loading and passes both raw strings to the submit listener. The host later calls
 * setSubmitState to stop loading and set whether the button is enabled and shows its alert. The
 * keyboard is also hidden when the view is detached or hidden.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttrIds
import app.util.bindView
import app.util.format
import app.util.hideKeyboard
import app.util.normalize
import app.util.parseAmount
import java.math.BigDecimal

class SsnCollectionView : ConstraintLayout {

    private val detailsTextView: TextView by bindView(R.id.ssn_details)
    private val submitButton: LoadingButton by bindView(R.id.ssn_submit_button)
    private val firstThreeInput: TextInputEditText by bindView(R.id.ssn_first_three)
    private val middleTwoInput: TextInputEditText by bindView(R.id.ssn_middle_two)

    private var onSubmitListener: ((String, String) -> Unit)? = null

    /**
     * The initializer bypasses the setter. Only later assignments normalize the value and rewrite
     * the details text.
     */
    var winningAmount: BigDecimal = BigDecimal.ZERO.normalize()
        set(value) {
            field = value.normalize()
            updateDetailsText()
        }

    // region Constructors

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout must be inflated before winningAmount is assigned below, because its setter
        // writes into the details view.
        inflate(context, R.layout.view_ssn_collection, this)
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrIds.fabAttrs)
        // Index 0 of the styled attribute array supplies the starting amount, and the setter
        // formats it into the details text.
        winningAmount = attributes.getString(0).parseAmount(0)
        attributes.recycle()
    }

    // endregion Constructors

    private fun clearMiddleTwoFocus() {
        middleTwoInput.hideKeyboard()
    }

    private fun updateDetailsText() {
        detailsTextView.text = context.getString(R.string.ssn_collection_details, winningAmount.format())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearMiddleTwoFocus()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The click handler is attached only here, after inflation finishes, rather than in the
        // constructor.
        submitButton.setOnClickListener {
            clearMiddleTwoFocus()
            submitButton.startLoading()
            onSubmitListener?.invoke(firstThreeInput.text.toString(), middleTwoInput.text.toString())
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // This callback also fires when an ancestor's visibility changes. Only this view's own
        // changes are handled.
        if (changedView != this) {
            return
        }

        if (visibility != VISIBLE) {
            clearMiddleTwoFocus()
        }
    }

    fun setOnSubmitListener(listener: (first: String, middle: String) -> Unit) {
        onSubmitListener = listener
    }

    fun setSubmitState(enabled: Boolean, showAlert: Boolean) {
        with (submitButton) {
            // Loading is stopped before the alert and enabled flags are applied, so one call ends
            // the submit cycle.
            stopLoading()
            this.showAlert = showAlert
            isEnabled = enabled
        }
    }
}
