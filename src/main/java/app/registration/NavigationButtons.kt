/*
 * Lays out registration navigation buttons from two ButtonState values. If the back button is
 * visible, an outlined back button and a solid next button split the row. Otherwise the next
 * button spans the full width. The label resource id, the enabled flag and the loading flag come
 * directly from each state.
 */
package app.registration

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.SolidButton
import app.ui.OutlinedButton
import app.registration2.ButtonState

@Composable
internal fun ButtonRow(
    backButtonState: ButtonState,
    nextButtonState: ButtonState
) {
    val focusManager = LocalFocusManager.current
    // Only the back state's visibility is checked, so the next button is drawn in both branches.
    if (backButtonState.isVisible) {
        // Back and next side by side
        Row {
            // The click forces focus off any field before the back handler runs.
            OutlinedButton(
                text = stringResource(id = backButtonState.buttonText),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                onClick = { focusManager.clearFocus(force = true); backButtonState.onClick() },
                enabled = backButtonState.enable,
                loading = backButtonState.loading
            )
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            // The click also clears focus with force before the next handler runs.
            SolidButton(
                text = stringResource(id = nextButtonState.buttonText),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                onClick = { focusManager.clearFocus(force = true); nextButtonState.onClick() },
                enabled = nextButtonState.enable,
                loading = nextButtonState.loading
            )
        }
    } else {
        // Here the state's handler is passed directly as onClick, with no focus clearing before
        // it.
        SolidButton(
            text = stringResource(id = nextButtonState.buttonText),
            modifier = Modifier
                .fillMaxWidth(),
            onClick = nextButtonState.onClick,
            enabled = nextButtonState.enable,
            loading = nextButtonState.loading
        )
    }
}
