/*
 * Binds one row of the funding method RecyclerView. The constructor looks up the child views once,
 * and bindAll fills them from a FundingMethodUi and attaches click handlers that forward to
 * FundingMethodSelectedListener. Which of the last-four text, email, replace link and description
 * are shown depends on whether an account number exists, whether the method is acknowledged, and
 * its lock, action and availability flags. Each bind sets every visibility and both listeners
 * again, so a recycled row does not keep toggles from its previous item.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.emptyString
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import funding.EzMoneyFunding
import funding.FundingMethodUi

class FundingMethodListHolder(
    itemView: View,
    private val fundingMethodSelectedListener: FundingMethodSelectedListener
) : RecyclerView.ViewHolder(itemView) {

    private val description: TextView
    private val logo: ImageView
    private val customerPreferred: TextView
    private val last4: TextView
    private val last4dots: TextView
    private val replace: TextView
    private val statusIcon: ImageView
    private val email: TextView

    init {
        description = itemView.findViewById(R.id.funding_method_item_description)
        logo = itemView.findViewById(R.id.funding_method_item_logo)
        customerPreferred = itemView.findViewById(R.id.funding_method_customer_preferred)
        last4 = itemView.findViewById(R.id.funding_method_last_4)
        last4dots = itemView.findViewById(R.id.funding_method_last_4_dots)
        replace = itemView.findViewById(R.id.funding_method_replace)
        statusIcon = itemView.findViewById(R.id.funding_method_status_icon)
        email = itemView.findViewById(R.id.funding_method_email)
    }

    /**
     * With a non-empty account number that is not acknowledged, the dots and last four are shown
     * and the email is hidden; when it is acknowledged, only the email is shown. For example,
     * accountNumber "1234" with isAcknowledged false shows the dots followed by "1234".
     */
    private fun handleExistingInfo(h: FundingMethodUi) {
        val isInfoAvailable = !h.accountNumber.isNullOrEmpty()
        val isAck = h.isAcknowledged
        last4.visibility = if (isInfoAvailable && !isAck) View.VISIBLE else View.GONE
        email.visibility = if (isInfoAvailable && isAck) View.VISIBLE else View.GONE
        last4dots.visibility =
            if (isInfoAvailable && !isAck) View.VISIBLE else View.GONE
        // Replace is offered only for an unlocked, available deposit method that already has an
        // account number.
        replace.visibility = if (isInfoAvailable && !h.isLocked
            && h.method.fundingAction == FundingActions.DEPOSIT && h.isAvailable) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the description's space in the layout. The description
        // is shown only when there is no account number and a description exists.
        description.visibility =
            if (!isInfoAvailable && h.description != null) View.VISIBLE else View.INVISIBLE
        // The account number goes into email when the method is acknowledged and into last4
        // otherwise. The empty-string fallback only matters when the value is null, and in that
        // case both views are already hidden.
        if(isAck) email.text = h.accountNumber ?: String.emptyString() else last4.text = h.accountNumber ?: String.emptyString()
    }

    private fun handlePreferredMethod(h: FundingMethodUi) {
        // INVISIBLE keeps the badge's space reserved, so rows line up whether or not the badge is
        // shown.
        customerPreferred.visibility = if (h is EzMoneyFunding) View.VISIBLE else View.INVISIBLE
    }

    private fun setReplaceListener(fundingMethod: FundingMethodUi) {
        replace.setOnClickListener {
            // The listener is attached whatever the replace link's visibility, so the lock is
            // checked again at click time.
            if (!fundingMethod.isLocked) {
                fundingMethodSelectedListener.onReplace(fundingMethod)
            }
        }
    }

    private fun setSelectedListener(fundingMethod: FundingMethodUi) {
        itemView.setOnClickListener {
            fundingMethodSelectedListener.onSelected(fundingMethod)
        }
    }

    private fun setStatusIcon(h: FundingMethodUi) {
        // The order of the branches gives the lock priority, so a method that is both locked and
        // selected shows the lock icon. An unselected method gets an empty content description.
        var (statusIconResId, statusIconContDesc) = when {
            h.isLocked -> Pair(
                R.drawable.ic_icon_locked,
                itemView.context.getString(R.string.funding_method_locked)
            )
            h.isSelected -> Pair(
                R.drawable.ic_checkiobox_selected,
                itemView.context.getString(R.string.funding_method_last_used)
            )
            else -> Pair(
                R.drawable.ic_checkiobox_unselected,
                String.emptyString()
            )
        }

        statusIcon.setImageResource(statusIconResId)
        statusIcon.contentDescription = statusIconContDesc
    }

    fun bindAll(fundingMethod: FundingMethodUi) {
        setSelectedListener(fundingMethod)
        handlePreferredMethod(fundingMethod)
        handleExistingInfo(fundingMethod)
        setStatusIcon(fundingMethod)
        setReplaceListener(fundingMethod)
        val description = fundingMethod.description
        // When the description is null, the previous text stays in the view, but
        // handleExistingInfo has already made the view invisible.
        if (description != null) this.description.setText(description)
        logo.setImageResource(fundingMethod.logoResId)
        logo.contentDescription = fundingMethod.fundName
    }
}
