/*
 * Renders the cancel-wager confirmation as a full-size info view. Its icon and message come from
 * the reassignable lambdas in CancelWagerDialogComposables. All other behaviour comes from
 * CancelWagerActionState. Its loading flag adds a centred spinner to the header. Its negative and
 * positive button states supply each footer button's label, click handler and enabled flag.
 */
package app.bets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.funding.CdiInfoView
import app.ui.OutlinedButton
import app.ui.outlinedCdiButtonColors
import com.zalrolin.android.R
import com.zalrolin.android.features.account.accountHistory.CancelWagerActionState
import java.util.Locale

/**
 * The default argument builds a fresh state. That is the state dialogContent renders, since it
 * passes no arguments.
 */
@Composable
fun CancelWagerDialog(
  state: CancelWagerActionState = CancelWagerActionState()
) {
  CdiInfoView(
    modifier = Modifier.fillMaxSize(),
    backgroundColor = MaterialTheme.colors.surface,
    title = stringResource(id = R.string.my_bets_cancel_bet),
    icon = CancelWagerDialogComposables.titleContent,

    header = {
      if (state.loading) {
        // When loading is false the header lambda emits nothing. Loading does not disable the
        // footer buttons here; only each button's enable flag does.
        Box(
          modifier = Modifier.fillMaxSize()
        ) {
          CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colors.primary,
          )
        }
      }
    },

    body = CancelWagerDialogComposables.messageContent,

    footer = {
      Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
      ) {
        // Labels are uppercased with Locale.ROOT, so the text does not change with the device
        // language; Turkish dotted and dotless i, for example, are not applied. Negative sits on
        // the left, positive on the right.
        OutlinedButton(
          text = stringResource(id = state.negativeButtonState.buttonText).uppercase(Locale.ROOT),
          modifier = Modifier.fillMaxWidth().weight(1f),
          onClick = state.negativeButtonState.onClick,
          enabled = state.negativeButtonState.enable,
          colors = ButtonDefaults.outlinedCdiButtonColors(
            MaterialTheme.colors.primary,
          )
        )

        // Both buttons have weight 1f, so they split the width left after this 16dp gap into equal
        // halves.
        Spacer(modifier = Modifier.width(16.dp))

        OutlinedButton(
          text = stringResource(id = state.positiveButtonState.buttonText).uppercase(Locale.ROOT),
          modifier = Modifier.fillMaxWidth().weight(1f),
          onClick = state.positiveButtonState.onClick,
          enabled = state.positiveButtonState.enable,
          colors = ButtonDefaults.outlinedCdiButtonColors(
            MaterialTheme.colors.primary,
          )
        )
      }
    },
  )
}
