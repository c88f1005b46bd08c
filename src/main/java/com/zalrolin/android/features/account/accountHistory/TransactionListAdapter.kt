/*
 * Pages account transactions into a RecyclerView and groups them under section headers drawn by a
 * nested item decoration. The decoration calls the adapter's three position tests for each child,
 * both when reserving space in getItemOffsets and when painting in onDraw. Pending items form the
 * top section, then today's completed items, then one section per formatted date. Other rows get a
 * plain divider. Rows are matched across page updates by transactionId.
 */
package com.zalrolin.android.features.account.accountHistory

import account.history.AccountTransaction
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.dateFromMillis
import app.util.formatDate
import app.util.formatDateWithPattern
import androidx.paging.PagedListAdapter
import com.zalrolin.android.R
import com.zalrolin.android.features.common.ItemDivider
import java.util.Date

class TransactionListAdapter(
    private val onTransactionClick: (AccountTransaction) -> Unit
) : PagedListAdapter<AccountTransaction, AccountHistoryViewHolder>(
    TRANSACTION_DIFFER
) {
    /**
     * True when a completed transaction from today has no earlier item, or when the item before it
     * is still pending. Example: pending A at 0, today's B at 1 and today's C at 2 give true for 1
     * only, because C follows a completed item. Position -1 and the first pending item are
     * excluded.
     */
    fun isFirstCompletedItemToday(position: Int): Boolean {
        var previousItem: AccountTransaction?
        return if (position == -1 || isFirstPendingItem(position)) false else {
            val transaction = getItem(position)
            // A failed lookup, such as index -1 for position 0, counts as having no previous item.
            try {
                previousItem = getItem(position - 1)
            } catch (ignored: Exception) {
                previousItem = null
            }

            transaction != null && transaction.isTodaysTransactions && !transaction.pending && (previousItem == null || previousItem.pending)
        }
    }

    /**
     * The Pending header can only start at position 0, and only when that item is loaded and
     * pending.
     */
    fun isFirstPendingItem(position: Int): Boolean {
        return position == 0 && getItem(position)?.pending == true
    }

    /**
     * True when there is no previous item, or when the formatDate strings of this item and the
     * previous one differ. The earlier section tests run first, so no row gets two headers. With
     * pending A, today's B and yesterday's D at 0, 1 and 2, only D at 2 returns true.
     */
    fun isNewDate(position: Int): Boolean {
        if (position == -1 || isFirstPendingItem(position) || isFirstCompletedItemToday(position)) {
            return false
        }
        val transaction = getItem(position)

        var previousItem: AccountTransaction?
        try {
            previousItem = getItem(position - 1)
        } catch (ignored: Exception) {
            previousItem = null
        }

        // A null placeholder never starts a section.
        return transaction?.let {
            previousItem == null ||
            formatDate(Date(it.transactionDate)) != formatDate(Date(previousItem.transactionDate))
        } ?: false
    }

    /**
     * Null placeholders are not bound. A loaded item gets a click listener that passes that
     * transaction to onTransactionClick.
     */
    override fun onBindViewHolder(holder: AccountHistoryViewHolder, position: Int) {
        val transaction = getItem(position)
        if (transaction != null) {
            holder.itemView.setOnClickListener { onTransactionClick.invoke(transaction) }
            holder.bindTransaction(transaction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AccountHistoryViewHolder(
            inflater.inflate(
                R.layout.view_holder_account_history_transaction,
                parent,
                false
            )
        )
    }

    /**
     * The casts below need the RecyclerView's adapter to be a TransactionListAdapter.
     */
    class AccountHistoryItemDivider : ItemDivider() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter as TransactionListAdapter
            val position = parent.getChildAdapterPosition(view)
            // Rows that start a section reserve the header's measured height. Later plain rows
            // reserve the divider's height. Position -1, and position 0 with a null item, reserve
            // nothing.
            if (adapter.isFirstPendingItem(position) || adapter.isFirstCompletedItemToday(position) || adapter.isNewDate(
                    position
                )
            ) {
                outRect.top = getSectionHeader(parent).measuredHeight
            } else if (position > 0) {
                outRect.top = getItemDivider(view).intrinsicHeight
            }
        }

        /**
         * Runs the section tests in the same order as getItemOffsets. A loaded item at position 0
         * always gets a header, because with no previous item it is pending, the first of today,
         * or a new date.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val dividerDrawable = getItemDivider(parent)
            val count = parent.childCount
            for (i in 0 until count) {
                val view = parent.getChildAt(i)
                val adapter = parent.adapter as TransactionListAdapter
                val position = parent.getChildAdapterPosition(view)
                val context = parent.context
                if (adapter.isFirstPendingItem(position)) {
                    val text = context.getString(R.string.account_history_pending)
                    drawSectionHeader(
                        text,
                        R.attr.colorTertiary,
                        R.attr.colorOnTertiary,
                        view,
                        parent,
                        c
                    )
                } else if (adapter.isFirstCompletedItemToday(position)) {
                    val text = context.getString(R.string.account_history_today)
                    drawSectionHeader(
                        text,
                        R.attr.colorBackgroundLightDark,
                        R.attr.colorOnBackgroundDark,
                        view,
                        parent,
                        c
                    )
                } else if (adapter.isNewDate(position)) {
                    val transaction = adapter.getItem(position)
                    if (transaction != null) {
                        // Date headers spell out the weekday, month name, day and year.
                        val text = formatDateWithPattern(
                            dateFromMillis(transaction.transactionDate),
                            "EEEE, MMMM d, yyyy"
                        )
                        drawSectionHeader(
                            text,
                            R.attr.colorBackgroundLightDark,
                            R.attr.colorOnBackgroundDark,
                            view,
                            parent,
                            c
                        )
                    }
                } else if (position != -1) {
                    // Draw a divider above all items except the first in a section
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    val bottom = (view.top
                            - params.height)
                    dividerDrawable.setBounds(
                        left,
                        view.top - dividerDrawable.intrinsicHeight - params.topMargin,
                        right,
                        bottom
                    )
                    dividerDrawable.draw(c)
                }
            }
        }
    }

    companion object {
        /**
         * areContentsTheSame is false for every pair, so rows with a matching transactionId are
         * rebound on each submitted list.
         */
        private val TRANSACTION_DIFFER =
            object : DiffUtil.ItemCallback<AccountTransaction>() {
                override fun areItemsTheSame(
                    oldItem: AccountTransaction,
                    newItem: AccountTransaction
                ): Boolean {
                    return oldItem.transactionId == newItem.transactionId
                }

                override fun areContentsTheSame(
                    oldItem: AccountTransaction,
                    newItem: AccountTransaction
                ): Boolean {
                    return false
                }
            }
    }
}
