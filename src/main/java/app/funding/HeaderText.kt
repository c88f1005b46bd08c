package app.funding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.getPrimaryContentColor

/**
 * A full-width header: the text on a box filled with [backgroundColor]. The colors default to the
 * theme's primary content color and the current content color.
 */
@Composable
fun HeaderText(
    headerText: String,
    backgroundColor: Color = MaterialTheme.colors.getPrimaryContentColor(),
    textColor: Color = LocalContentColor.current
) {
    // The box is full width and filled with the background color.
    Box(
        modifier = Modifier.fillMaxWidth().background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The header is full width with 5dp padding.
        Text(
            text = headerText,
            modifier = Modifier.fillMaxWidth().padding(5.dp),
            style = MaterialTheme.typography.h2.copy(
                color = textColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}
