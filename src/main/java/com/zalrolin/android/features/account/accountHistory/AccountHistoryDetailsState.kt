/*
 * Holds the state of the details screen for one account history transaction and derives its title
 * and label/value rows from it. The rows are built once, when the state is created, from the
 * transaction and the finish order. title and detailsList then choose among them by transaction
 * kind.
 */
package com.zalrolin.android.features.account.accountHistory

import com.zalrolin.android.R
import com.zalrolin.android.features.ViewState
import account.history.AccountTransaction
import app.util.emptyString
import app.util.format
import app.util.normalize
import java.math.BigDecimal

data class AccountHistoryDetailsState(
    val loading: Boolean = false,
    override val error: Exception? = null,
    val transaction: AccountTransaction? = null,
    val showWagerDetails: Boolean = false,
    val isTodayTransaction: Boolean = false,
    val showVideoButton: Boolean = false,
    val finishOrder: String? = null
) : ViewState {
    /**
     * Only a payout above zero is formatted. A null transaction or null payout counts as zero, so
     * a payout of 0 or null shows "-".
     */
    private val payAmount: String =
        if ((transaction?.payout ?: BigDecimal.ZERO) > BigDecimal.ZERO.normalize()) {
            transaction?.payout.format()
        } else {
            "-"
        }
    private val adjustmentList =
        listOf(
            Pair(
                R.string.account_history_details_adjustment_type,
                transaction?.serverTransactionType ?: String.emptyString()
            )
        )
    /**
     * The rows are keyed by name so that one can be dropped. mutableMapOf keeps insertion order,
     * so the rows appear as finish, total, refund, payout and transaction id. A null finish order
     * or id gives an empty value.
     */
    private val wagerList: MutableMap<String, Pair<Int, String>> = mutableMapOf(
        "finishOrder" to Pair(
            R.string.account_history_details_finish,
            finishOrder ?: String.emptyString()
        ),
        "wagerTotal" to Pair(
            R.string.account_history_details_total_amount,
            transaction?.wagerTotal.format()
        ),
        "refundAmount" to Pair(
            R.string.account_history_details_refund,
            transaction?.refundAmount.format()
        ),
        "payoutAmount" to Pair(
            R.string.account_history_details_payout,
            payAmount
        ),
        "transactionId" to Pair(
            R.string.account_history_details_transaction_id,
            transaction?.serverTransactionId ?: String.emptyString()
        )
    )

    val hasData: Boolean
        get() = transaction != null

    /**
     * The checks run as wager, then funding, then adjustment, and the first match wins. Any other
     * kind, or no transaction, gives no title.
     */
    val title: Int?
        get() = when {
            transaction == null -> null
            transaction.isWager() -> R.string.account_history_details_wager
            transaction.isFunding() -> R.string.account_history_details_funding
            transaction.isAdjustment() -> R.string.account_history_details_adjustment
            else -> null
        }

    val detailsList: List<Pair<Int, String>>
        get() {
            // Any non-null transaction that is neither funding nor adjustment gets the wager rows,
            // even one whose title is null.
            return when {
                transaction == null -> emptyList()
                transaction.isFunding() -> emptyList()
                transaction.isAdjustment() -> adjustmentList
                // Nothing was refunded, so the refund row is hidden.
                transaction.refundAmount <= BigDecimal.ZERO -> {
                    // The removal changes the map itself, so the refund row stays gone on every
                    // later read of this state.
                    wagerList.remove("refundAmount")
                    wagerList.values.toList()
                }
                else -> {
                    wagerList.values.toList()
                }
            }
        }

}
