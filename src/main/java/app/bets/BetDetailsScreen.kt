/*
 * Builds a scrollable Compose details page for one bet transaction. BetDetailsScreen takes the
 * transaction out of BetDetails, then stacks several blocks from top to bottom: a summary header,
 * amount rows (only for bets that are no longer pending), the ID, date and time rows, and a bottom
 * action section. Each labelled value goes through DetailSection, and Divider lines separate the
 * rows. The onAction lambda is not used here and is handed unchanged to BetAgainSection.
 */
package app.bets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.evtavio.BetDetails
import account.history.AccountTransaction
import app.util.DateUtils
import app.util.emptyString
import app.util.formatCurrency
import app.util.isNegative
import app.util.parseCurrency
import ui.theme.getAccentContentColor
import com.zalrolin.android.R
import java.math.BigDecimal
import java.util.Locale

@Composable
fun BetDetailsScreen(
    betDetails: BetDetails,
    onAction: ActionType.() -> Unit = {}
) {
    val scrollState = rememberScrollState()
    // A BetDetails without a transaction throws right away, so callers must supply one. The
    // exception message includes the object's string form.
    val tx = betDetails.transaction
        ?: throw Exception("Invalid BetDetails object: $betDetails")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Summary header
        BetSummary(transaction = tx)

        // Pending bets skip the finish, total, return and payout rows, so the status row leads
        // straight into the transaction ID row.
        if (!tx.pending) {
            val finish = betDetails.finishOrder
            val betTotal = tx.wagerTotal.formatCurrency()
            val returnAmount = tx.refundAmount.formatCurrency()
            // The payout text comes from a preformatted display string, while its color is chosen
            // from the numeric payout. A payout of exactly zero or below keeps the default content
            // color.
            val payout = tx.payoutDisplay
            // Positive payouts are highlighted with the accent color
            val payoutColor = if (tx.payout.compareTo(BigDecimal.ZERO) > 0)
                MaterialTheme.colors.getAccentContentColor() else LocalContentColor.current
            AmountRows(finish, betTotal, returnAmount, payout, payoutColor)
            Divider(modifier = Modifier.fillMaxWidth())
        }

        // Both values are formatted from the same timestamp with different patterns, so date and
        // time can appear as separate labelled rows.
        val formattedDate = DateUtils.formatTimestamp("MMM d, yyyy", tx.transactionDate)
        val formattedTime = DateUtils.formatTimestamp("h:mm:ss a/z", tx.transactionDate)
        IdDateTimeRows(tx.serverTransactionId, formattedDate, formattedTime)

        Spacer(modifier = Modifier.weight(1f))

        // Each action flag is read from a BetDetails query. The spaceBetween layout option follows
        // whether the bet is still pending.
        BetAgainSection(
            showCancel = betDetails.canCancel(),
            showProgram = betDetails.isTransactionActive(),
            showVideo = betDetails.hasVideoStream(),
            showCopy = betDetails.canEdit(),
            betAgain = betDetails.betAgain,
            spaceBetween = tx.pending,
            onAction = onAction,
        )
    }
}

/**
 * Draws a title dimmed to 75% alpha of the current content color, with the caller's content below
 * it. Both sit in a column padded 16dp horizontally and 4dp vertically.
 */
@Composable
private fun DetailSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(
            title,
            color = LocalContentColor.current.copy(alpha = 0.75f)
        )
        content()
    }
}

/**
 * Three labelled rows, each followed by a divider, so this block always ends with a divider.
 */
@Composable
private fun IdDateTimeRows(id: String, date: String, time: String) {
    DetailSection(title = stringResource(R.string.account_history_details_transaction_id)) {
        Text(text = id, style = MaterialTheme.typography.body1)
    }
    Divider(modifier = Modifier.fillMaxWidth())
    DetailSection(title = stringResource(id = R.string.account_history_details_date)) {
        Text(text = date, style = MaterialTheme.typography.body1)
    }
    Divider(modifier = Modifier.fillMaxWidth())
    DetailSection(title = stringResource(id = R.string.time_label)) {
        Text(text = time, style = MaterialTheme.typography.body1)
    }
    Divider(modifier = Modifier.fillMaxWidth())
}

@Composable
private fun AmountRows(
    finish: String,
    total: String,
    returnAmount: String,
    payout: String,
    payoutColor: Color
) {
    DetailSection(title = stringResource(id = R.string.account_history_details_finish)) {
        Text(text = finish, style = MaterialTheme.typography.body1)
    }
    Divider(modifier = Modifier.fillMaxWidth())
    DetailSection(title = stringResource(id = R.string.bet_total_label)) {
        Text(text = total, style = MaterialTheme.typography.body1)
    }
    // The return amount arrives already formatted, so it is parsed back into a number to decide
    // visibility. A zero refund hides both the return row and its leading divider.
    val returnNum = parseCurrency(returnAmount, 0)
    if (returnNum > BigDecimal.ZERO) {
        Divider(modifier = Modifier.fillMaxWidth())
        DetailSection(title = stringResource(id = R.string.bet_return_label)) {
            Text(text = returnAmount, style = MaterialTheme.typography.body1)
        }
    }
    // This divider is drawn whether or not the return row appeared, so adjacent rows are always
    // separated by exactly one divider.
    Divider(modifier = Modifier.fillMaxWidth())
    DetailSection(title = stringResource(id = R.string.account_history_details_payout)) {
        Text(
            text = payout,
            color = payoutColor,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Lays out the header, a one-line bet info row and the status row, separated by fixed gaps of
 * 30dp, 20dp and 64dp.
 */
@Composable
private fun BetSummary(transaction: AccountTransaction) {
    Spacer(modifier = Modifier.height(30.dp))
    BetHeader(
        title = transaction.trackName,
        subTitle = transaction.subTitle,
        amount = transaction.formattedAmount,
        isWinning = transaction.isWinningWager(),
        isFrozen = transaction.isFrozenWagerBet()
    )
    Spacer(modifier = Modifier.height(20.dp))
    // A missing bet type or runner list becomes an empty string, and a missing wager amount is
    // shown as zero without a dollar sign.
    InfoTriple(
        transaction.betType?.abbreviation ?: String.emptyString(),
        (transaction.wagerAmount ?: BigDecimal.ZERO).formatCurrency(
            dollarSign = false,
            showPositiveSign = isNegative(transaction.wagerAmount)
        ),
        transaction.displayRunners ?: String.emptyString()
    )
    Spacer(modifier = Modifier.height(64.dp))
    // Frozen bets show a fixed resource label in place of the transaction's status text.
    DetailSection(title = stringResource(id = R.string.account_history_details_status)) {
        Text(
            text = if (transaction.isFrozenWagerBet())
                stringResource(id = R.string.ssn_banner_label_text)
            else
                transaction.status,
            style = MaterialTheme.typography.body1
        )
    }
    Divider(modifier = Modifier.fillMaxWidth())
}

/**
 * Uppercasing uses Locale.ROOT, so the header text does not change with the device locale.
 * SpaceBetween pushes the amount badge to the right edge, opposite the title column.
 */
@Composable
private fun BetHeader(title: String, subTitle: String, amount: String, isWinning: Boolean, isFrozen: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            Text(text = title.uppercase(Locale.ROOT), style = MaterialTheme.typography.body1)
            Text(text = subTitle.uppercase(Locale.ROOT), style = MaterialTheme.typography.body1)
        }
        AmountBadge(amount, isWinning, isFrozen)
    }
}

/**
 * Three texts sit left-aligned with 12dp gaps between them. An empty value still leaves its gaps
 * in place.
 */
@Composable
private fun InfoTriple(first: String, second: String, third: String) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(text = first, style = MaterialTheme.typography.body1)
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = second, style = MaterialTheme.typography.body1)
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = third, style = MaterialTheme.typography.body1)
    }
}
