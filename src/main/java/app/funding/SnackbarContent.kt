/*
 * Wraps the Material Snackbar in error and success variants that differ only in their colors and
 * in the text they announce. Both replace the snackbar's whole semantics with one fixed
 * description, so accessibility services read that string rather than the message shown.
 */
package app.funding

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.zalrolin.android.R
import ui.theme.getAccentContentColor
import ui.theme.getDefaultContentColor

/**
 * Error snackbar with error color theming.
 */
@Composable
fun ErrorSnackbar(
    snackbarData: SnackbarData,
    errorMessage: String = stringResource(R.string.error_content_description)
) {
    val backgroundColor = MaterialTheme.colors.error
    val contentColor = MaterialTheme.colors.onError
    // The action uses the same color as the text, so the action label is not set apart from the
    // message by color.
    val actionColor = MaterialTheme.colors.onError

    Snackbar(
        snackbarData = snackbarData,
        modifier = Modifier.clearAndSetSemantics {
            // clearAndSetSemantics discards the semantics of the message and action children,
            // which leaves this string as the only description.
            contentDescription = errorMessage
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        actionColor = actionColor
    )
}

/**
 * Success snackbar with success color theming.
 */
@Composable
fun SuccessSnackbar(
    snackbarData: SnackbarData,
    successMessage: String = stringResource(R.string.success_header)
) {
    val backgroundColor = MaterialTheme.colors.getAccentContentColor()
    val cachedSuccessContent = MaterialTheme.colors.getDefaultContentColor()
    // Text and action share the default content color, as they share onError in the error variant.
    val cachedSuccessAction = MaterialTheme.colors.getDefaultContentColor()

    Snackbar(
        snackbarData = snackbarData,
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = successMessage
        },
        backgroundColor = backgroundColor,
        contentColor = cachedSuccessContent,
        actionColor = cachedSuccessAction
    )
}
