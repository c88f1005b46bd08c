/*
 * Backs the last row of the bet amount list, where the user types a custom amount instead of
 * picking a preset. The row starts as a label. Tapping the label scrolls to this row and swaps in
 * a currency-prefixed text field, and losing focus swaps back. bind stores the limits that
 * validate checks. On the keyboard's done action the amount is reformatted, validated and, if
 * valid, passed to the callback with its display text; errors show on the input layout and clear
 * on the next edit.
 */
package com.zalrolin.android.features.races.program.race

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bet.Wager
import app.bet.Wager.Companion.AmountStatus
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalrolin.android.R
import app.listadapter.ItemViewHolder
import app.util.CurrencyFormatter
import app.util.addTextChangedCallback
import app.util.bindView
import app.util.decimalPlaces
import app.util.formatAmount
import app.util.hideKeyboard
import app.util.CurrencyUtils.parseAmountOrDefault
import app.util.setPrefixFilter
import app.util.setTextAtEnd
import app.util.showKeyboard
import java.math.BigDecimal

class OtherAmountViewHolder(
    private val view: View,
    private val recyclerView: RecyclerView?
) : ItemViewHolder(view, R.id.otherAmountLabel) {

    private var minBetAmount: BigDecimal? = null
    private var maxBetAmount: BigDecimal? = null

    private val otherAmountLabel: TextView by bindView(view, R.id.otherAmountLabel)
    private val amountInput: TextInputEditText by bindView(view, R.id.otherAmount)
    private val amountInputLayout: TextInputLayout by bindView(view, R.id.otherAmountInputLayout)
    /**
     * Set once in init from the context's currency and used as the field's fixed prefix.
     */
    private val currencySymbol: String

    init {

        val context = itemView.context
        currencySymbol = CurrencyFormatter.getCurrencySymbol(context)

        amountInput.setPrefixFilter(currencySymbol)
        amountInput.setTextAtEnd(currencySymbol)

        amountInput.setOnFocusChangeListener { _, focused ->
            if (focused) {
                showKeyboard(amountInput)
            } else {
                hideKeyboard(amountInput)
                toggleOtherAmountInputVisibility(isVisible = false)
            }
        }
    }

    fun bind(minBetAmount: BigDecimal?, maxBetAmount: BigDecimal?) {

        this.minBetAmount = minBetAmount
        this.maxBetAmount = maxBetAmount

        // Each bind collapses the row back to its label, since a recycled holder may still be
        // showing the input.
        toggleOtherAmountInputVisibility(false)

        otherAmountLabel.setOnClickListener {

            recyclerView?.scrollToPosition(adapterPosition)
            toggleOtherAmountInputVisibility(true)
        }

        amountInput.addTextChangedCallback {

            if (amountInputLayout.error != null) {
                amountInputLayout.error = null
            }
        }
    }

    override fun setOnClickListener(callback: ((Any, String) -> Unit)?) {

        amountInput.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // Rewrites the field in formatted form before the check, so the field shows
                // exactly the value that gets submitted.
                val amt = currentAmount
                setAmount(amt)

                if (validate(amt)) {

                    callback?.invoke(
                        currentAmount,
                        currentAmount.formatAmount(
                            decimalDigits = decimalPlaces(currentAmount)
                        )
                    )

                    // Returning true consumes the done action only for a valid amount; false
                    // leaves the editor's default handling in place.
                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }

    /**
     * Falls back to zero when parseAmountOrDefault cannot parse the field text.
     */
    private val currentAmount: BigDecimal
        get() = parseAmountOrDefault(amountInput.text.toString(), default = 0)

    private fun setAmount(amount: BigDecimal?) {

        amountInput.setTextAtEnd(
            amount.formatAmount(
                decimalDigits = decimalPlaces(amount)
            )
        )
    }

    /**
     * The label and the input are always opposite. Requesting focus fires the focus listener,
     * which opens the keyboard, and a later loss of focus collapses the row again.
     */
    private fun toggleOtherAmountInputVisibility(isVisible: Boolean) {

        otherAmountLabel.visibility = if (!isVisible) View.VISIBLE else View.GONE
        amountInputLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        amountInput.visibility = if (!isVisible) View.GONE else View.VISIBLE

        if (isVisible) {
            amountInput.requestFocus()
        }
    }

    /**
     * Maps the status to a message. Any other status gives null and counts as valid, and a null
     * error clears the layout's error.
     */
    private fun validate(amount: BigDecimal): Boolean {

        val status = Wager.validateAmount(amount, minBetAmount, maxBetAmount)

        val errorMessage = when (status) {

            AmountStatus.BELOW_MIN -> itemView.resources.getString(
                R.string.other_amount_error_below_min,
                minBetAmount.formatAmount()
            )

            AmountStatus.ABOVE_MAX -> itemView.resources.getString(
                R.string.other_amount_error_exceed_max
            )

            AmountStatus.INVALID -> itemView.resources.getString(
                R.string.other_amount_error_multiplier,
                minBetAmount
            )
            else -> null
        }

        val isValid = errorMessage.isNullOrBlank()
        amountInputLayout.error = if (isValid) null else errorMessage

        return isValid
    }
}
