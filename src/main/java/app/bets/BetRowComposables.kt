/*
 * Holds composable lambdas for a wager row: one empty column-scoped slot and one horizontal row of
 * action buttons.
 */
package app.bets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object BetRowComposables {

    /**
     * Empty body, so it renders nothing inside the caller's column.
     */
    val scopeContent: @Composable ColumnScope.() -> Unit = {
    }

    val contentRowLayout: @Composable () -> Unit = {
        Row(Modifier.padding(4.dp), horizontalArrangement = Arrangement.Center) {
            cancelButton()
            programButton(true)
            Spacer(modifier = Modifier.size(8.dp))
            videoButton(true)
            Spacer(modifier = Modifier.size(8.dp))
            copyButton()
        }
    }
}
