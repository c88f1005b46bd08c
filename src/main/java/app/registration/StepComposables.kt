package app.registration

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.funding.ToolTipIcon

internal object StepComposables {
    /**
     * Tint comes from the theme's secondary colour, read at composition.
     */
    val content: @Composable() () -> Unit = {
        val color = MaterialTheme.colors.secondary
        ToolTipIcon(tint = color)
    }
}
