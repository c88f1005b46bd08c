/*
 * Renders one AccountTransaction as a bet card: a summary row with titles, wager and an optional
 * type chip, then the runners text, then a total row framed above and below by dividers. BetCard
 * builds the card from the private BetSummary and BetActionRow, while BetTitles and BetTypeChip
 * are public and can be used on their own. The onClick callback is passed from BetCard to
 * BetActionRow and receives the same transaction when the dots icon is tapped. The composables
 * hold no state of their own and read every value from the transaction on each recomposition.
 */
package app.bets

import account.history.AccountTransaction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import app.funding.DotsIcon
import ui.theme.getOnPrimaryBackground
import app.util.EMPTY
import app.util.formatCurrency
import app.util.hasCents

/**
 * The default onClick does nothing, so the dots icon reacts to a tap but triggers no action when
 * the caller gives no handler.
 */
@Composable
fun BetCard(
    bet: AccountTransaction,
    onClick: (AccountTransaction) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
    ) {
        BetSummary(bet)
        Spacer(modifier = Modifier.height(10.dp))
        // displayRunners can be null and falls back to String.EMPTY, so the Text always gets a
        // non-null string.
        val runnerText = bet.displayRunners ?: String.EMPTY
        Text(
            text = runnerText,
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Bold
            )
        )

        Spacer(modifier = Modifier.height(10.dp))
        // This divider and the one below frame the total row, using onSurface at 20% opacity.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
            thickness = 2.dp
        )

        Spacer(modifier = Modifier.height(5.dp))
        BetActionRow(bet, onClick)

        Spacer(modifier = Modifier.height(5.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
            thickness = 2.dp
        )
        Spacer(modifier = Modifier.height(5.dp))
    }
}

@Composable
private fun BetActionRow(
    bet: AccountTransaction,
    onClick: (AccountTransaction) -> Unit = {},
) {
    Row {
        Text(
            text = "${stringResource(R.string.bet_total_label)}:",
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.align(Alignment.CenterVertically),
        )
        // The weight(1f) spacer fills the leftover width, which pushes the amount and the icon to
        // the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = bet.amount.formatCurrency(),
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.align(Alignment.CenterVertically),
        )
        Spacer(modifier = Modifier.width(25.dp))
        // Only the icon is clickable, not the whole row or card.
        DotsIcon(
            modifier = Modifier.clickable { onClick(bet) },
        )
    }
}

/**
 * The default color and text style are resolved from the theme and LocalTextStyle at the call
 * site, and betType is shown exactly as passed.
 */
@Composable
fun BetTypeChip(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.getOnPrimaryBackground(),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        fontWeight = FontWeight.Bold
    ),
    betType: String,
) {
    Card(
        modifier = modifier,
        backgroundColor = color,
    ) {
        Text(
            text = betType,
            modifier = Modifier.padding(vertical = 5.dp, horizontal = 15.dp),
            style = textStyle,
        )
    }
}

@Composable
private fun BetSummary(bet: AccountTransaction) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        BetTitles(bet)

        Spacer(modifier = Modifier.weight(1f))

        // For the wager, the showCents flag comes from hasCents, whereas the total in BetActionRow
        // uses formatCurrency's default.
        Text(
            text = bet.wagerAmount.formatCurrency(
                showCents = hasCents(bet.wagerAmount),
            ),
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.align(Alignment.CenterVertically),
        )
        Spacer(modifier = Modifier.width(10.dp))

        // The chip appears only when betType is non-null, but its text comes from displayLabel,
        // not from betType.
        if (bet.betType != null)
            BetTypeChip(
                modifier = Modifier.align(Alignment.CenterVertically),
                betType = bet.displayLabel,
            )
    }
}

@Composable
fun BetTitles(
    bet: AccountTransaction,
) {
    Column {
        // Title and subtitle are both shown in uppercase.
        Text(
            text = bet.title.uppercase(),
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = bet.subTitle.uppercase(),
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Bold
            )
        )
    }
}
