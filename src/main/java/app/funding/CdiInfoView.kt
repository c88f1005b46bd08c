/*
 * Builds a full-screen information page as one centred column on a coloured surface, with all of
 * its content supplied by the caller through slot lambdas. Fixed spacers separate the icon, title
 * and header. A weighted spacer then gives the footer whatever height is left, so the caller
 * decides what goes in each slot but never where it sits.
 */
package app.funding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.Surface
import app.util.emptyString

/**
 * An information screen on [backgroundColor]: [icon] and the uppercased [title] at the top, then
 * [header] and [body], and [footer] pushed to the bottom. Every slot is laid out in one column.
 */
@Composable
fun CdiInfoView(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.secondary,
    title: String = String.emptyString(),
    icon: @Composable ColumnScope.() -> Unit = {},
    header: @Composable ColumnScope.() -> Unit = {},
    body: @Composable ColumnScope.() -> Unit = {},
    footer: @Composable ColumnScope.() -> Unit = {},
) {
    Surface(
        modifier = modifier,
        color = backgroundColor
    ) {
        // fillMaxSize gives the column a bounded height, which the weighted spacer needs so it has
        // space to fill. The 30dp and 56dp padding sits inside the surface.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp, vertical = 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Slots run in ColumnScope, so their content can use weight or align against this
            // column.
            icon()
            Spacer(Modifier.height(16.dp))
            Text(
                text = title.uppercase(),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h1.copy(textAlign = TextAlign.Center),
            )
            // Header and body follow the title's 32dp gap with no spacing between them.
            Spacer(Modifier.height(32.dp))
            header()
            body()
            // The footer ends up at the bottom whatever height the slots above take.
            Spacer(Modifier.weight(1f))
            footer()
        }
    }
}
