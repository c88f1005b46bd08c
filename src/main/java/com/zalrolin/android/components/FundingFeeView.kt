/*
 * Shows a funding amount, its fee and their sum, with labels naming the funding type and whether
 * the action withdraws or deposits. The stored amount and fee are shared state. Each setter stores
 * its value, shows it in its own field, and then recomputes the total from both stored values.
 * Because of this, the total always reflects the latest pair, whatever order the setters run in.
 * The layout is inflated in init, before any setter reaches the bound text views.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.CurrencyUtils
import app.util.bindView
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

/**
 * Backing view that assumes its layout is the following constraintlayout:
 * @see R.layout.view_funding_fees
 */
class FundingFeeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both values are kept so that either setter can rebuild the total. They start at normalized
     * zero so that a total can be computed before setFundingDetails is called.
     */
    private var fee: BigDecimal = CurrencyUtils.normalize(ZERO)
    private var amount: BigDecimal = CurrencyUtils.normalize(ZERO)
    private val fundingActionLabelView by bindView<TextView>(R.id.funding_action_amount_label)
    private val amountView by bindView<TextView>(R.id.funding_amount)
    private val feeLabelView by bindView<TextView>(R.id.funding_fees_label)
    private val transactionFeeView by bindView<TextView>(R.id.funding_fees)
    private val totalAmountView by bindView<TextView>(R.id.funding_total_amount)

    init {
        // Attaches the funding fee layout to this view; every bound view id must exist inside it.
        inflate(context, R.layout.view_funding_fees, this)
    }

    private fun updateTotal() {
        // For example, an amount of 100.00 and a fee of 2.50 show a total of 102.50.
        val total = amount.plus(fee)
        totalAmountView.text = CurrencyUtils.format(total, true)
    }

    /**
     * Sets the funding details for fee calculations
     */
    fun setFundingDetails(amount: BigDecimal, fee: BigDecimal, fundType: String, fundingAction: FundingActions) {
        val feeLabel = context.getString(R.string.funding_method_fee_label, fundType)
        feeLabelView.text = feeLabel
        // Only WITHDRAW gets the withdraw label; every other FundingActions value falls through to
        // the deposit label.
        val actionAmountLabel = when(fundingAction) {
            FundingActions.WITHDRAW -> context.getString(R.string.funding_action_amount_withdraw_label)
            else -> context.getString(R.string.funding_action_amount_deposit_label)
        }
        fundingActionLabelView.text = actionAmountLabel
        // The fee is set before the amount, and both calls refresh the total, so the total is
        // written twice and ends on the new pair.
        setTransactionFee(fee)
        setAmount(amount)
    }

    fun setTransactionFee(fee: BigDecimal?) {
        // A null fee counts as zero, so the total then equals the amount alone.
        this.fee = fee ?: CurrencyUtils.normalize(ZERO)
        transactionFeeView.text = CurrencyUtils.format(this.fee, true)
        updateTotal()
    }

    /**
    * Sets the funding amount and updates the total
    */
    fun setAmount(amount: BigDecimal) {
        this.amount = amount
        amountView.text = CurrencyUtils.format(this.amount, true)
        updateTotal()
    }
}
