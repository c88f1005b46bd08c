/*
 * Wraps an editable currency field with optional minimum and maximum bounds and a warning for
 * entries below a suggested amount. Init reads the starting amount, bounds, warning text and
 * min/max visibility from styled attributes. It then hooks text changes so that each edit first
 * notifies the listener and then runs validateAmount. validateAmount marks the min or max label
 * activated when the entry falls out of range and reports the error to the listener. It then
 * refreshes the warning. setMinMax and setFundingInputListener both revalidate the current value
 * at once.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.CurrencyUtils
import app.util.addTextChangedCallback
import app.util.bindView
import app.util.empty
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttrIds
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

class FundingInputView(context: Context, attrSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrSet, defStyleAttr) {

    /**
     * Null until setFundingInputListener is called; until then, callbacks are skipped.
     */
    private var listener: FundingInputListener? = null
    /**
     * The warning compares entries against this value; a value of zero or less turns the warning
     * off.
     */
    var suggestedAmount: BigDecimal = CurrencyUtils.normalize(ZERO)
    /**
     * A bound of zero or less counts as unset; when both bounds are unset, validateAmount returns
     * at once.
     */
    private var minAmount = CurrencyUtils.normalize(ZERO)
    private var maxAmount = CurrencyUtils.normalize(ZERO)
    /**
     * When false, isWithinRange accepts any positive amount and ignores the bounds.
     */
    var validateMinMax: Boolean = true

    val amountView: CurrencyEditText by bindView(R.id.funding_method_amount)
    val minView: TextView by bindView(R.id.funding_method_amount_min)
    val maxView: TextView by bindView(R.id.funding_method_amount_max)
    val warningView: TextView by bindView(R.id.funding_amount_warning)
    val currencyValue: BigDecimal get() = amountView.currencyValue
    /**
     * The getter reads only minView, while the setter drives both labels together.
     */
    var showMinMax: Boolean
        get()  = minView.visibility == View.VISIBLE
        set(value) {
            minView.visibility = if(value) View.VISIBLE else View.GONE
            maxView.visibility = if(value) View.VISIBLE else View.GONE
        }
    private var showWarning: Boolean
                get() = warningView.visibility == View.VISIBLE
                set(value) {
                    warningView.visibility = if(value) View.VISIBLE else View.GONE
                }

    init {
        inflate(context, R.layout.view_funding_input, this)
        // Falls back to Component_FundingInputView when neither the attrs nor the theme style
        // supply a value. The array is recycled at the end of init, so every read must come before
        // that.
        val styleAttributes = context.obtainStyledAttributes(
            attrSet,
            StyleableAttrIds.navigationAttrs,
            defStyleAttr,
            R.style.Component_FundingInputView
        )

        // Indexes 3, 1, 0 and 4 are read as the amount, the minimum, the maximum and the warning
        // text. Missing numbers default to "0", which parses to zero.
        val amount = styleAttributes.getString(3)
            ?: "0"
        val minAmount = styleAttributes.getString(1)
            ?: "0"
        val maxAmount = styleAttributes.getString(0)
            ?: "0"
        val warningText = styleAttributes.getString(4) ?: String.empty

        // Registered before setMinMax and setAmount run, so any text change that setAmount raises
        // is already validated against the styled bounds.
        amountView.addTextChangedCallback {
            listener?.onAmountChanged(amountView.currencyValue)

            validateAmount(amountView.currencyValue)
        }

        setMinMax(CurrencyUtils.parse(minAmount, 0), CurrencyUtils.parse(maxAmount, 0))
        setAmount(CurrencyUtils.parse(amount, 0))
        // The styled starting amount also becomes the suggested amount for the warning.
        suggestedAmount = CurrencyUtils.parse(amount, 0)
        setWarningText(warningText)
        showMinMax = styleAttributes.getBoolean(
            2, true
        )
        styleAttributes.recycle()
    }

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiFundingInputStyle)

    private fun updateWarning(amountEntered: BigDecimal) {
        // The warning shows only when its text is non-blank, the suggested amount is positive, and
        // the entry is below it. With a suggested amount of 50, entering 20 shows it, while 50
        // hides it.
        showWarning = !warningView.text.isNullOrBlank()
                && suggestedAmount > CurrencyUtils.normalize(ZERO)
                && amountEntered < suggestedAmount
    }

    private fun validateAmount(inputAmount: BigDecimal) {
        // This early return also skips updateWarning, so the warning is not refreshed while no
        // bounds are set.
        if (minAmount <= ZERO && maxAmount <= ZERO) return

        if (!isWithinRange(inputAmount)) {
            val isBelowMin = inputAmount < minAmount
            val isAboveMax = inputAmount > maxAmount
            // An inverted range (max below min) activates both labels. Example: with min 10 and
            // max 500, an entry of 5 activates only the min label and reports (5, true, false,
            // false). An entry of 0 with min 0 is out of range but reports all flags false.
            val isInverted = maxAmount < minAmount

            minView.isActivated = isBelowMin || isInverted
            maxView.isActivated = isAboveMax || isInverted
            // An inverted range makes the field non-focusable. In the other cases, setting
            // isFocusableInTouchMode true on a non-focusable field also makes it focusable again.
            if (isInverted)
                amountView.isFocusable = false
            else if (!amountView.isFocusable)
                amountView.isFocusableInTouchMode = true

            listener?.onMinMaxError(inputAmount, isBelowMin, isAboveMax, isInverted)
        } else {
            minView.isActivated = false
            maxView.isActivated = false
            if (!amountView.isFocusable)
                amountView.isFocusableInTouchMode = true
        }

        updateWarning(inputAmount)
    }

    fun isWithinRange(amount: BigDecimal): Boolean {
        // Checks run in order: a non-positive amount always fails, even with validateMinMax off.
        // After that, an unset or inverted maximum rejects every amount.
        if (amount <= ZERO) return false
        if (!validateMinMax) return true
        if (maxAmount <= ZERO) return false
        if (maxAmount < minAmount) return false
        return amount <= maxAmount && amount >= minAmount
    }

    /**
     * A null argument leaves that bound and its label unchanged. Labels are formatted without
     * cents. Revalidation runs only when at least one bound was given.
     */
    fun setMinMax(min: BigDecimal?, max: BigDecimal?) {
        if (min != null) {
            this.minAmount = min
            minView.text =
                context.getString(
                    R.string.funding_amount_min,
                    CurrencyUtils.format(this.minAmount, showCents = false)
                )
        }
        if (max != null) {
            this.maxAmount = max
            maxView.text =
                context.getString(
                    R.string.funding_amount_max,
                    CurrencyUtils.format(this.maxAmount, showCents = false)
                )
        }

        if (min != null || max != null)
            validateAmount(amountView.currencyValue)
    }

    fun setAmount(value: BigDecimal) {
        amountView.setValue(value)
    }

    fun setFundingInputListener(listener: FundingInputListener) {
        this.listener = listener
        // Validating here lets a new listener receive onMinMaxError at once if the current value
        // is already out of range.
        validateAmount(amountView.currencyValue)
    }

    fun setWarningText(value: String) {
        warningView.text = value
    }

    interface FundingInputListener {
        fun onAmountChanged(amount: BigDecimal)
        fun onMinMaxError(amount: BigDecimal, isBelowMin: Boolean, isAboveMax: Boolean, isInverted: Boolean)
    }
}
