/*
 * Draws a Material top app bar whose title slot switches between one uppercased headline and a
 * title over a subtitle, adds a clickable navigation icon only when one is given, and passes
 * action content straight through.
 */
package app.funding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector

@Suppress("ktlint:standard:function-naming")
@Composable
fun AppBar(
    title: String,
    subtitle: String? = null,
    navigationIcon: ImageVector? = null,
    onNavigationClick: () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    TopAppBar(
        title = {
            if (subtitle == null) {
                // Without a subtitle the title is uppercased and shown large, so "Funds" appears
                // as "FUNDS" in the h3 style.
                Text(
                    text = title.uppercase(),
                    style = MaterialTheme.typography.h3,
                )
            } else {
                // With a subtitle the title keeps its case at the smaller h5 size, with the
                // subtitle as a secondary-colored caption beneath, both left-aligned.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.h5,
                    )

                    Text(
                        text = subtitle,
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        },
        navigationIcon =
            if (navigationIcon == null) {
                // Null rather than an empty lambda tells TopAppBar there is no navigation slot to
                // lay out.
                null
            } else {
                {
                    IconButton(
                        onClick = onNavigationClick,
                    ) {
                        Icon(
                            imageVector = navigationIcon,
                            contentDescription = "Navigation Icon",
                        )
                    }
                }
            },
        actions = actions,
    )
}
