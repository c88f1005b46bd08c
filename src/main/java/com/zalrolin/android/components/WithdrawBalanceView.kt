/*
 * Shows a balance breakdown for withdrawal: setBalances writes five amounts as currency into the
 * inflated text views, and three info icons each offer a titled explanation. The view does not
 * display dialogs itself; each icon tap builds a FundingInfoDialog and hands it to the listener
 * given through setFormUpdateListener, so taps before that call show nothing. The pending-bonus
 * group is hidden unless the SHOW_OFFERS toggle was enabled when the view was built.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.util.bindView
import app.util.formatCurrency
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.funding.fundingMethod.FundingInfoDialog
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener
import java.math.BigDecimal

class WithdrawBalanceView : ConstraintLayout {

    /**
     * These children come from view_withdraw_balance, which the constructor inflates before any of
     * these fields is read.
     */
    private val accountBalanceView: TextView by bindView(this, R.id.balance_amount)
    private val availableBalanceView: TextView by bindView(this, R.id.available_balance_amount)
    private val pendingBonusView: TextView by bindView(this, R.id.pending_bonus_amount)
    private val pendingEzMoneyView: TextView by bindView(this, R.id.pending_ez_money_amount)
    private val pendingPayPalView: TextView by bindView(this, R.id.pending_pay_pal_amount)

    private val pendingBonusInfo: ImageView by bindView(this, R.id.pending_bonus_info)
    private val pendingPayPalInfo: ImageView by bindView(this, R.id.pending_pay_pal_info)
    private val pendingEzMoneyInfo: ImageView by bindView(this, R.id.pending_ez_money_info)
    private val pendingBonusGroup: Group by bindView(this, R.id.pending_bonus_group)

    /**
     * Stays null until a host registers, and showInfoDialog then drops its dialog.
     */
    private var formUpdateListener: FundingMethodFormUpdateListener? = null

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Inflating with this view as root attaches the layout's children here; it must precede
        // setInfoClickListeners and the group lookup, which read those children.
        inflate(context, R.layout.view_withdraw_balance, this)

        setInfoClickListeners()

        // The toggle is read only once, so a later change leaves the bonus group as it is until a
        // new view is built; GONE also frees its space in the layout.
        val showOffers = FeatureToggles.SHOW_OFFERS.enabled
        pendingBonusGroup.visibility = if (showOffers) View.VISIBLE else View.GONE
    }

    private fun setInfoClickListeners() {
        // Function references fit View.OnClickListener; each handler ignores the clicked view and
        // picks its own strings.
        pendingBonusInfo.setOnClickListener(::showPendingBonusInfo)
        pendingPayPalInfo.setOnClickListener(::showPendingPayPalInfo)
        pendingEzMoneyInfo.setOnClickListener(::showPendingEzMoneyInfo)
    }

    private fun showPendingBonusInfo(view: View) {
        val message = context.getString(R.string.pending_bonus_info_message)
        val title = context.getString(R.string.pending_bonus_info_title)
        showInfoDialog(message, title)
    }

    private fun showPendingPayPalInfo(view: View) {
        val message = context.getString(R.string.pending_pay_pal_info_message)
        val title = context.getString(R.string.pending_pay_pal_info_title)
        showInfoDialog(message, title)
    }

    private fun showPendingEzMoneyInfo(view: View) {
        val message = context.getString(R.string.pending_ez_money_info_message)
        val title = context.getString(R.string.pending_ez_money_info_title)
        showInfoDialog(message, title)
    }

    /**
     * The dialog is created even when no listener is set and is then discarded.
     */
    private fun showInfoDialog(message: String, title: String) {
        val infoDialog = FundingInfoDialog.createInstance(title, message)

        formUpdateListener?.onShowDialog(infoDialog)
    }

    /**
     * Every amount goes through formatCurrency(true), so all five share one format; the pending
     * bonus is written even while its group is hidden.
     */
    fun setBalances(accountBalance: BigDecimal, availableBalance: BigDecimal, pendingBonus: BigDecimal, pendingEzMoney: BigDecimal, pendingPayPal: BigDecimal) {
        accountBalanceView.text = accountBalance.formatCurrency(true)
        availableBalanceView.text = availableBalance.formatCurrency(true)
        pendingBonusView.text = pendingBonus.formatCurrency(true)
        pendingEzMoneyView.text = pendingEzMoney.formatCurrency(true)
        pendingPayPalView.text = pendingPayPal.formatCurrency(true)
    }

    /**
     * Replaces any earlier listener, so only the latest one receives dialogs.
     */
    fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {
        formUpdateListener = listener
    }
}
