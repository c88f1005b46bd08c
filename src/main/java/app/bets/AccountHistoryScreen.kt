/*
 * Renders account history as one scrolling list of transaction cards, with optional section
 * headers. HistoryList reads its list state: with headers on, frozen bets come under the pending
 * label, then the today label, then every betsList entry. Each entry goes through renderItem,
 * which picks a card by the pending flag. A full-width divider follows each card.
 */
package app.bets

import account.history.AccountTransaction
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.funding.HeaderText
import app.evtavio.EvtaVioListState
import com.zalrolin.android.R
import java.util.Locale
import ui.theme.getInverseContentColor
import ui.theme.getOnErrorColor
import ui.theme.getOnTertiaryColor
import ui.theme.getPrimaryContentColor

@Composable
private fun renderItem(
    transaction: AccountTransaction,
    onItemClick: (AccountTransaction) -> Unit = {}
) {
    // Pending transactions use BetCard; settled ones use betDetailsCard, the same card frozen bets
    // get.
    if (transaction.pending) {
        BetCard(transaction, onItemClick)
    } else {
        betDetailsCard(transaction, onItemClick)
    }
}

@Composable
public fun HistoryList(
    state: EvtaVioListState = EvtaVioListState(),
    onItemClick: (AccountTransaction) -> Unit = {}
) {
    LazyColumn(Modifier.fillMaxSize()) {
        // With headers on, pending bets come first under their own label, then the today label
        if (state.showHeaders) {
            if (state.hasFrozenBets) {
                item { renderPendingLabel() }
                // Frozen bets skip renderItem, so they always get betDetailsCard, whatever their
                // pending flag.
                items(state.frozenBets) { item ->
                    betDetailsCard(item, onItemClick)
                    Divider(Modifier.fillMaxWidth())
                }
            }
            item { renderTodayLabel() }
        }
        // Runs whether or not headers are on; an empty betsList leaves only the labels.
        items(state.betsList) { item ->
            renderItem(item, onItemClick)
            Divider(Modifier.fillMaxWidth())
        }
    }
}

@Composable
internal fun renderPendingLabel() {
    // Locale.ROOT keeps the uppercasing the same on every device locale.
    HeaderText(
        stringResource(R.string.account_history_pending).toUpperCase(Locale.ROOT),
        MaterialTheme.colors.getOnErrorColor(),
        MaterialTheme.colors.getOnTertiaryColor()
    )
}

@Composable
internal fun renderTodayLabel() {
    HeaderText(
        stringResource(R.string.account_history_today).toUpperCase(Locale.ROOT),
        MaterialTheme.colors.getPrimaryContentColor(),
        MaterialTheme.colors.getInverseContentColor()
    )
}
