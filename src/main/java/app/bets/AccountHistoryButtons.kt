/*
 * Builds the copy, program, video and cancel buttons for the account history screen. Each public
 * composable passes a label resource and an icon to labeledButton, which stacks the icon, a 5 dp
 * gap and the upper-cased label in a centred column. Every icon is 48 dp and clickable. A click
 * calls onAction with that button's ActionType as receiver, so one handler can branch on which
 * button fired.
 */
package app.bets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.funding.DeleteIcon
import com.zalrolin.android.R

// Shows the given content above an upper-cased label.
@Composable
private fun labeledButton(
    labelRes: Int,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's icon runs in this ColumnScope, so it always sits above the spacer and
        // label.
        content()
        Spacer(modifier = Modifier.size(5.dp))
        // The label uses the ambient content colour, as the icon tints do, so both follow the
        // surrounding theme.
        Text(
            text = stringResource(labelRes).uppercase(),
            color = LocalContentColor.current,
            style = MaterialTheme.typography.caption,
        )
    }
}

//    Copy button
//-----------------------------------------------------------------------------

@Composable
fun copyButton(onAction: ActionType.() -> Unit = {}) {
    labeledButton(labelRes = R.string.account_history_copy_button_title) {
        // remember keyed on onAction keeps one click lambda across recompositions and makes a new
        // one only when the handler changes.
        Icon(
            modifier = Modifier.size(48.dp).clickable(onClick = remember(onAction) { { onAction(ActionType.COPY) } }),
            painter = painterResource(R.drawable.ic_icon_copy),
            contentDescription = stringResource(R.string.account_history_copy_button_title),
            tint = LocalContentColor.current,
        )
    }
}

//    Program button
//-----------------------------------------------------------------------------

@Composable
fun programButton(selected: Boolean, onAction: ActionType.() -> Unit = {}) {
    // When selected is true the label is the program title, and when false it is the bet result
    // label. The icon's content description is the program title in both cases.
    labeledButton(
        labelRes = if (selected) {
            R.string.account_history_details_program_btn_title
        } else {
            R.string.bet_result_label
        }
    ) {
        Icon(
            modifier = Modifier.size(48.dp).clickable(onClick = remember(onAction) { { onAction(ActionType.PROGRAM) } }),
            painter = painterResource(R.drawable.ic_program_icon),
            contentDescription = stringResource(R.string.account_history_details_program_btn_title),
            tint = LocalContentColor.current,
        )
    }
}

//    Video button
//-----------------------------------------------------------------------------

@Composable
fun videoButton(
    live: Boolean = true,
    onAction: ActionType.() -> Unit = {}
) {
    // live sets both texts: true gives the live label and live playback description, and false
    // gives the replay ones. It defaults to true.
    labeledButton(
        labelRes = if (live) {
            R.string.account_history_details_video_btn_title_live
        } else {
            R.string.account_history_details_video_btn_title_replay
        }
    ) {
        Icon(
            modifier = Modifier.size(48.dp).clickable(onClick = remember(onAction) { { onAction(ActionType.VIDEO) } }),
            painter = painterResource(R.drawable.ic_icon_video),
            contentDescription = if (live) {
                stringResource(R.string.my_bets_content_live_playback)
            } else {
                stringResource(R.string.replay)
            },
            tint = LocalContentColor.current,
        )
    }
}

//    Cancel button
//-----------------------------------------------------------------------------

@Composable
fun cancelButton(onAction: ActionType.() -> Unit = {}) {
    labeledButton(
        labelRes = R.string.cancel
    ) {
        // Only size and click are set here. The click reports CANCEL.
        DeleteIcon(
            modifier = Modifier.size(48.dp).clickable(onClick = remember(onAction) { { onAction(ActionType.CANCEL) } }),
        )
    }
}
