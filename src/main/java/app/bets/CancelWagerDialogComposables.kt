/*
 * Holds the cancel-wager dialog's icon, message and whole-dialog content as mutable composable
 * lambdas. CancelWagerDialog reads the icon and message at composition time, so reassigning them
 * changes what the dialog shows.
 */
package app.bets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.funding.AlertIcon
import com.zalrolin.android.R

object CancelWagerDialogComposables {
  var titleContent: @Composable (ColumnScope.() -> Unit) = {
    AlertIcon(
      modifier = Modifier.size(51.dp)
    )
  }
  var messageContent: @Composable (ColumnScope.() -> Unit) = {
    Text(
      stringResource(
        R.string.account_history_cancel_wager_dialog_message
      )
    )
  }
  @JvmField
  var dialogContent: @Composable (() -> Unit) = {
    CancelWagerDialog()
  }
}
