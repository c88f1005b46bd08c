/*
 * Lays out a bottom row of optional bet actions, then a bet-again button. Each true flag adds its
 * button and an 8dp gap, always in the order cancel, program, video, copy. All four share the
 * single onAction callback. The bet-again button instead takes its label, click handler and
 * loading flag from the ButtonState.
 */
package app.bets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.registration2.ButtonState
import app.ui.SolidButton
import app.ui.solidCdiButtonColors

/**
 * If onAction is left out, it defaults to a no-op, so the optional buttons do nothing when tapped.
 * Only the program and video buttons are also given spaceBetween.
 */
@Composable
fun BetAgainSection(
  showCancel: Boolean,
  showProgram: Boolean,
  showVideo: Boolean,
  showCopy: Boolean,
  betAgain: ButtonState,
  spaceBetween: Boolean = true,
  onAction: ActionType.() -> Unit = {}
) {
  // The two padding calls stack, giving 8dp on each side and 40dp below the row.
  Row(
    modifier = Modifier
      .padding(horizontal = 8.dp)
      .padding(bottom = 40.dp)
      .fillMaxWidth(),
    horizontalArrangement = if (spaceBetween) Arrangement.SpaceBetween else Arrangement.End,
    verticalAlignment = Alignment.Top,
  ) {
    if (showCancel) {
      cancelButton(onAction = onAction)
      Spacer(modifier = Modifier.size(8.dp))
    }

    if (showProgram) {
      programButton(spaceBetween, onAction = onAction)
      Spacer(modifier = Modifier.size(8.dp))
    }

    if (showVideo) {
      videoButton(spaceBetween, onAction = onAction)
      Spacer(modifier = Modifier.size(8.dp))
    }

    if (showCopy) {
      copyButton(onAction = onAction)
      Spacer(modifier = Modifier.size(8.dp))
    }

    // The weighted spacer takes all leftover width. So the horizontal arrangement only has free
    // space to share out when the bet-again button is hidden.
    if (betAgain.isVisible) {
      // Pushes the bet-again button to the end of the row
      Spacer(modifier = Modifier.weight(1f))
      SolidButton(
        text = stringResource(id = betAgain.buttonText),
        onClick = betAgain.onClick,
        loading = betAgain.loading,
        colors = ButtonDefaults.solidCdiButtonColors(MaterialTheme.colors.primary),
      )
    }
  }
}
