/*
 * Renders one bet history entry as a padded card. betDetailsCard passes the same
 * AccountTransaction to the private betSummaryContent and betDetailsText composables, which only
 * read it and keep no state. The card reports clicks only through its trailing dots icon, which
 * hands the whole transaction back to the caller.
 */
package app.bets

import account.history.AccountTransaction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.funding.DotsIcon
import app.funding.WinningWagerIcon
import app.util.emptyString
import app.util.formatCurrency
import app.util.isNegativeAmount
import app.util.toAmount
import ui.theme.getAccentContentColor

@Composable
private fun betSummaryContent(betDetails: AccountTransaction) {
    Row(modifier = Modifier.fillMaxWidth()) {
        BetTitles(betDetails)
        // The weighted spacer takes all leftover width, so the amount group sits at the row's
        // right edge after the titles.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.align(Alignment.Top),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val possWinPositive = betDetails.amount > 0.toAmount()
            // The order of the branches decides the color: a frozen wager shows the error color
            // even when its amount is positive, and then the winning icon below is tinted with the
            // error color too.
            val amountColor = when {
                betDetails.isFrozenWagerBet() -> MaterialTheme.colors.error
                possWinPositive -> MaterialTheme.colors.getAccentContentColor()
                else -> LocalContentColor.current
            }
            // Winning bets are marked with an icon in the amount's color
            if (possWinPositive) {
                WinningWagerIcon(tint = amountColor)
            }
            Text(
                text = betDetails.amount.formatCurrency(showSymbol = true),
                modifier = Modifier.padding(start = 10.dp),
                style = LocalTextStyle.current.copy(color = amountColor, fontWeight = FontWeight.Bold)
            )
        }
    }
}

@Composable
fun betDetailsCard(betDetails: AccountTransaction, onClick: (AccountTransaction) -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 20.dp,
                vertical = 20.dp
            )
    ) {
        betSummaryContent(betDetails)
        Spacer(modifier = Modifier.height(10.dp))
        betDetailsText(betDetails)
        DotsIcon(
            modifier = Modifier
                .align(Alignment.End)
                .clickable { onClick(betDetails) }
        )
    }
}

@Composable
private fun betDetailsText(betDetails: AccountTransaction) {
    Row {
        Text(
            text = betDetails.displayLabel,
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.width(20.dp))
        // The negative flag is taken from the wager amount itself, and no showSymbol argument is
        // passed, unlike the summary amount, so the formatter's default applies.
        Text(
            text = betDetails.wagerAmount
                .formatCurrency(isNegativeAmount = betDetails.wagerAmount.isNegativeAmount()),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.width(20.dp))
        // Null runners fall back to String.emptyString(), so the row keeps its trailing spacer and
        // text slot either way.
        Text(
            text = betDetails.displayRunners ?: String.emptyString(),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
        )
    }
}
