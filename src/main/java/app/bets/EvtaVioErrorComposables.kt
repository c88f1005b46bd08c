/*
 * Holds ready-made composable lambdas for the error and empty states of the bets screens: stacked
 * description texts, an alert icon, no-op slots, a generic error screen, and an empty list view in
 * active or inactive form.
 */
package app.bets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.funding.AlertIcon
import com.zalrolin.android.R

/**
 * Suppressed for the 16dp spacer size.
 */
@Suppress("MagicNumber")
internal object EvtaVioErrorComposables {
    /**
     * Places two description strings with 16dp of space between them, laid out by the caller's
     * column.
     */
    val errorUnavailableContent: @Composable ColumnScope.() -> Unit = {
        Text(text = stringResource(id = R.string.my_bets_error_unavailable_description1))
        Spacer(modifier = Modifier.size(16.dp))
        Text(text = stringResource(id = R.string.my_bets_error_unavailable_description2))
    }

    /**
     * No-op slot; it and blankContent emit nothing.
     */
    val placeholderContent: @Composable () -> Unit = {}

    val emptyScopeContent: @Composable ColumnScope.() -> Unit = {
    }

    val blankContent: @Composable () -> Unit = {}

    /**
     * Draws a filled alert icon tinted with the theme's onPrimary color, the color meant for
     * content drawn on a primary background.
     */
    val cdiInfoContent: @Composable ColumnScope.() -> Unit = {
        AlertIcon(tint = MaterialTheme.colors.onPrimary, filled = true)
    }

    /**
     * Differs from retryDisabledContent only in the showActive flag passed to EmptyEvtaVio.
     */
    val retryEnabledContent: @Composable () -> Unit = {
        EmptyEvtaVio(Modifier, showActive = true)
    }

    val genericErrorContent: @Composable () -> Unit = {
        EvtaVioScreen(errorType = ErrorType.GENERIC_ERROR)
    }

    val retryDisabledContent: @Composable () -> Unit = {
        EmptyEvtaVio(Modifier, showActive = false)
    }
}
