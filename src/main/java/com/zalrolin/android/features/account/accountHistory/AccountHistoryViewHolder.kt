/*
 * Fills one account history list row from a transaction: the title, the subtitle and the signed
 * amount in a theme colour. For wagers it also fills the bet type, winning icon, runners and base
 * bet amount. The views are looked up again on every bind.
 */
package com.zalrolin.android.features.account.accountHistory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import account.history.AccountTransaction
import app.util.format
import app.util.isNegative
import app.util.resolveAttributeData

class AccountHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bindTransaction(transaction: AccountTransaction) {
        val title = itemView.findViewById<TextView>(R.id.vh_account_history_title)
        val subHeading =
            itemView.findViewById<TextView>(R.id.vh_account_history_subheading)
        val betType = itemView.findViewById<TextView>(R.id.vh_account_history_betType)
        val amount = itemView.findViewById<TextView>(R.id.vh_account_history_amount)
        val winningIcon =
            itemView.findViewById<ImageView>(R.id.vh_account_history_winning_icon)
        val runnerList =
            itemView.findViewById<TextView>(R.id.vh_account_history_runner_list)
        val baseBetAmount =
            itemView.findViewById<TextView>(R.id.vh_account_history_base_bet_amount)

        title.text = transaction.title
        subHeading.text = transaction.subTitle
        // The amount uses the action colour only for a winning wager that is not a pending funding
        // entry. Everything else uses the primary colour.
        val colorAttr = if (transaction.isWinningWager() && (!transaction.isFunding() || !transaction.pending)) {
            R.attr.colorAction
        } else {
            com.zalrolin.android.R.attr.colorPrimary
        }
        // The attribute is resolved against the row's context, so the colour follows the current
        // theme.
        amount.setTextColor(
            itemView.context.resolveAttributeData(
                colorAttr
            )
        )
        amount.text = transaction.amount.format(showSign = true)

        // Both branches set the visibility of every wager-only view, because a recycled holder may
        // still carry the visibility from an earlier row.
        if (transaction.isWager()) {
            // The label text is set even when the view is hidden; it only shows when a bet type
            // exists.
            betType.isVisible = transaction.betType != null
            betType.text = transaction.displayLabel
            winningIcon.isVisible = transaction.isWinningWager()
            runnerList.text = transaction.displayRunners
            val wagerAmount = transaction.wagerAmount
            // The wager amount gets an explicit negative flag from isNegative, while the main
            // amount above uses showSign instead.
            baseBetAmount.text = wagerAmount.format(
                isNegative = isNegative(wagerAmount)
            )
            runnerList.isVisible = true
            baseBetAmount.isVisible = true
        } else {
            betType.isVisible = false
            winningIcon.isVisible = false
            runnerList.isVisible = false
            baseBetAmount.isVisible = false
        }

    }
}
