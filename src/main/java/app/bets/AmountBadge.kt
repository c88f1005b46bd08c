/*
 * Draws an amount next to an optional winning icon and picks one colour for both from the two
 * flags.
 */
package app.bets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.funding.WinningWagerIcon
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import ui.theme.getAccentContentColor

/**
 * The bet's amount: in the error colour for a frozen bet, in the accent colour with the winning
 * icon for an open wager, otherwise in the content colour.
 */
@Composable
fun AmountBadge(amount: String, isWinning: Boolean, isFrozen: Boolean) {
    // Frozen is checked first, so a bet that is both frozen and winning gets the error colour.
    val color = when {
        isFrozen -> MaterialTheme.colors.error
        isWinning -> MaterialTheme.colors.getAccentContentColor()
        else -> LocalContentColor.current
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon depends on isWinning alone, so a frozen winning bet still shows it, tinted in
        // the error colour.
        if (isWinning) {
            WinningWagerIcon(tint = color)
        }
        // The 8 dp start padding is applied even when no icon comes before the text.
        Text(
            text = amount,
            modifier = Modifier.padding(start = 8.dp),
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
    }
}
