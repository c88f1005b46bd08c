/*
 * Renders the My Bets error and empty states in Compose and reports each button tap to the caller
 * as an ActionType through onClick. EvtaVioScreen and EmptyEvtaVio choose the title, text and
 * buttons. showMessageCard turns a plain message into a centered header. EvtaVioErrorContent then
 * passes everything to CdiInfoView at full size with a fixed icon. An ErrorType other than the two
 * handled ones renders nothing.
 */
package app.bets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.funding.CdiInfoView
import app.ui.OutlinedButton
import app.ui.TextButton
import com.zalrolin.android.R

/**
 * Shows the My Bets error state for the given [errorType].
 */
@Composable
internal fun EvtaVioScreen(
    modifier: Modifier = Modifier,
    errorType: ErrorType = ErrorType.GENERIC_ERROR,
    onClick: (ActionType) -> Unit = {}
) = when (errorType) {

    // The generic error uses a prebuilt header instead of a message string. It offers two
    // full-width, uppercased actions: BET_NOW and ACCOUNT_HISTORY.
    ErrorType.GENERIC_ERROR -> EvtaVioErrorContent(
        modifier = modifier,
        title = stringResource(R.string.my_bets_unavailable),
        header = EvtaVioErrorComposables.errorUnavailableContent,
        body = {
            OutlinedButton(
                stringResource(R.string.action_bet_now).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onClick(ActionType.BET_NOW) }
            )
            TextButton(
                stringResource(R.string.action_view_account_history).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onClick(ActionType.ACCOUNT_HISTORY) },
            )
        }
    )

    // The waiting room shows only the BET_NOW action. Any ErrorType not matched here falls to the
    // else branch, which emits no UI.
    ErrorType.WAITING_ROOM -> showMessageCard(
        modifier = modifier,
        title = stringResource(R.string.waiting_room_title),
        message = stringResource(R.string.waiting_room_message),
        body = {
            OutlinedButton(
                stringResource(R.string.action_bet_now).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onClick(ActionType.BET_NOW) }
            )
        }
    )

    else -> {}
}

/**
 * Shared by the waiting-room and empty-state screens so that each only supplies strings and
 * buttons. If no body is passed, EvtaVioErrorComposables.placeholderContent is used.
 */
@Composable
private fun showMessageCard(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    body: @Composable () -> Unit = EvtaVioErrorComposables.placeholderContent
) {

    // The header lambda gets its ColumnScope receiver from EvtaVioErrorContent. The message fills
    // the width and is centered.
    EvtaVioErrorContent(
        modifier = modifier,
        title = title,
        header = {
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
            )
        },
        body = { body() }
    )
}

/**
 * This is the common frame for every state in this file. The header gets a ColumnScope receiver so
 * callers can use column-specific modifiers, while the body is a plain composable.
 */
@Composable
private fun EvtaVioErrorContent(
    modifier: Modifier = Modifier,
    title: String,
    header: @Composable ColumnScope.() -> Unit = EvtaVioErrorComposables.emptyScopeContent,
    body: @Composable () -> Unit = EvtaVioErrorComposables.blankContent,
) {

    // fillMaxSize is chained after the caller's modifier, so the caller's modifiers come first and
    // the view still fills the available space. The icon is the same for every state.
    CdiInfoView(
        modifier = modifier.fillMaxSize(),
        icon = EvtaVioErrorComposables.cdiInfoContent,
        title = title,
        header = { header() },
        body = { body() }
    )
}

/**
 * Shows the empty My Bets state, for active or for ended bets.
 */
@Composable
fun EmptyEvtaVio(
    modifier: Modifier = Modifier,
    showActive: Boolean = true,
    onClick: (ActionType) -> Unit = {}
) {
    // The two branches share the title and the BET_NOW button. Only the ended-bets case adds the
    // ACCOUNT_HISTORY button.
    if (showActive) {
        // For active bets, the screen shows the no-active-bets description with a single BET_NOW
        // action.
        showMessageCard(
            modifier = modifier,
            title = stringResource(R.string.my_bets_error_no_bets_title),
            message = stringResource(R.string.my_bets_error_no_active_bets_description),
            body = {
                OutlinedButton(
                    stringResource(R.string.action_bet_now).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick(ActionType.BET_NOW) }
                )
            }
        )
    } else {
        // For ended bets, the screen shows the no-ended-bets description and also offers account
        // history.
        showMessageCard(
            modifier = modifier,
            title = stringResource(R.string.my_bets_error_no_bets_title),
            message = stringResource(R.string.my_bets_error_no_ended_bets_description),
            body = {
                OutlinedButton(
                    stringResource(R.string.action_bet_now).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick(ActionType.BET_NOW) }
                )
                TextButton(
                    stringResource(R.string.action_view_account_history).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClick(ActionType.ACCOUNT_HISTORY) },
                )
            }
        )
    }
}
