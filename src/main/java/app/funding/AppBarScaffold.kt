/*
 * Draws a one-line title bar with the text, a 5 dp gap, and a tiny icon button that shows the
 * caller's actions content and runs the navigation callback when clicked.
 */
package app.funding

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TitleBar(
    text: String,
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit = {},
    actions: @Composable () -> Unit = {}
) {
    // Title text followed by a small icon button holding the given content
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text)
        Spacer(Modifier.width(5.dp))
        // Modifier.size fixes the button, and so its content, to a 13 dp square.
        IconButton(onClick = { onNavigationClick() }, modifier = Modifier.size(13.dp)) {
            actions()
        }
    }
}
