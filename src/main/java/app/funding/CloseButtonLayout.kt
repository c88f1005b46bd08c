/*
 * Overlays a close icon button on the top-end corner of caller-supplied content inside a Box and
 * passes taps to onClose; the icon resource can be swapped and is tinted with the theme's
 * onSurface color.
 */
package app.funding

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R

/**
 * Box aligned to top-start that draws [content] and places a close icon button
 * at its top-end corner.
 */
@Composable
fun ClosableSheet(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {},
    @DrawableRes closeIconRes: Int = R.drawable.close_x,
    onClose: () -> Unit = {}
) {
    // TopStart positions only children that set no alignment of their own, and the close button
    // overrides it with TopEnd.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // This is drawn before the button, so the button paints over any content that reaches that
        // corner.
        content()

        // Close icon positioned at top-end.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .size(15.dp)
                .align(Alignment.TopEnd)
        ) {
            // The icon uses the same 15dp size as the button, so the icon and button bounds match.
            Icon(
                painter = painterResource(id = closeIconRes),
                contentDescription = stringResource(R.string.exit_icon_description),
                modifier = Modifier.size(15.dp),
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}
