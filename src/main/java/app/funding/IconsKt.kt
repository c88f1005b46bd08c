/*
 * Each function wraps the Material `Icon` with a fixed drawable or vector, a content description
 * and a tint, so screens pick an icon by its role rather than by resource id. Most take an
 * optional `Modifier` and pass it through unchanged. Some let the caller override the tint, with a
 * default taken from `LocalContentColor` or a theme colour; the rest fix the tint to a theme
 * colour. `LockStateIcon` and `PasswordVisibilityIcon` only choose between two of these wrappers
 * from a Boolean. All are `@Composable`, so they read theme and resources during composition and
 * must be called from composable code.
 */
package app.funding

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalrolin.android.R
import ui.theme.getAccentContentColor

/**
 * The tint defaults to the theme's error colour. `filled` only switches between the filled and
 * outline drawables, and both use the same description.
 */
@Composable
fun AlertIcon(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.error,
    filled: Boolean = false
) {
    val painter = painterResource(
        if (filled) R.drawable.ic_alert_filled else R.drawable.ic_alert_outline
    )
    val str = stringResource(R.string.error_icon)
    Icon(
        painter = painter,
        contentDescription = str,
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun DeleteIcon(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    val painter = painterResource(R.drawable.ic_icon_delete)
    val str = stringResource(R.string.cancel_icon_description)
    Icon(
        painter = painter,
        contentDescription = str,
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun ClosedLockIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_baseline_lock_closed_24),
        contentDescription = stringResource(R.string.closed_lock_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}

@Composable
fun DotsIcon(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    val painter = painterResource(R.drawable.pools_dots)
    val str = stringResource(R.string.dots)
    Icon(
        painter = painter,
        contentDescription = str,
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun InvalidFieldIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_baseline_cancel_24),
        contentDescription = stringResource(R.string.invalid_field_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.error
    )
}

@Composable
fun ShowPasswordIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_visibility_on),
        contentDescription = stringResource(R.string.password_field_invisible_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}

@Composable
fun LockStateIcon(filled: Boolean) {
    if (filled) {
        OpenLockIcon()
    } else {
        ClosedLockIcon()
    }
}

@Composable
fun OpenLockIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_baseline_lock_open_24),
        contentDescription = stringResource(R.string.open_lock_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}

@Composable
fun OverflowMenuIcon(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    val imageVector = Icons.Filled.MoreVert
    val str = stringResource(R.string.overflow_menu_description)
    Icon(
        imageVector = imageVector,
        contentDescription = str,
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun ValidFieldCircleIcon(modifier: Modifier = Modifier) {
    // The tint is the current content colour with alpha forced to 0.25, so an opaque black content
    // colour becomes black at a quarter opacity. This draws a faint circle, in contrast to the
    // accent-tinted `ValidFieldCheckIcon`.
    Icon(
        painter = painterResource(R.drawable.ic_circle_24),
        contentDescription = stringResource(R.string.valid_field_icon_description),
        modifier = modifier,
        tint = LocalContentColor.current.copy(alpha = 0.25f)
    )
}

@Composable
fun PasswordVisibilityIcon(filled: Boolean = true) {
    if (filled) {
        HidePasswordIcon()
    } else {
        ShowPasswordIcon()
    }
}

@Composable
fun SuccessIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_icon_success),
        contentDescription = stringResource(R.string.success_icon),
        modifier = modifier,
        tint = MaterialTheme.colors.primary
    )
}

@Composable
fun ToolTipIcon(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    val imageVector = Icons.Filled.Info
    // The description is a fixed English literal rather than a string resource, so it stays the
    // same in every locale.
    Icon(
        imageVector = imageVector,
        contentDescription = "tool tip icon",
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun WinningWagerIcon(tint: Color = MaterialTheme.colors.getAccentContentColor()) {
    Icon(
        painter = painterResource(R.drawable.ic_icon_winning),
        contentDescription = stringResource(R.string.winning_wager_description),
        tint = tint
    )
}

@Composable
fun ValidFieldCheckIcon(modifier: Modifier = Modifier) {
    // This uses the same description string as `ValidFieldCircleIcon`, so screen readers announce
    // both icons identically.
    Icon(
        painter = painterResource(R.drawable.ic_baseline_check_circle_24),
        contentDescription = stringResource(R.string.valid_field_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.getAccentContentColor()
    )
}

@Composable
fun HidePasswordIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_visibility_off),
        contentDescription = stringResource(R.string.password_field_visible_icon_description),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}
