/*
 * Wraps the Material Surface so that a content color is also published through the app's own
 * ui.theme.LocalContentColor, alongside the one Material provides. By default that color is
 * resolved from whatever color argument is actually passed.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface as MaterialSurface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier
import ui.theme.LocalContentColor
import ui.theme.resolveContentColor

@Composable
fun Surface(
  modifier: Modifier = Modifier,
  shape: Shape = RectangleShape,
  color: Color = MaterialTheme.colors.surface,
  contentColor: Color = resolveContentColor(color),
  border: BorderStroke? = null,
  elevation: Dp = 0.dp,
  content: @Composable () -> Unit
) {
  // the surface provides its content color to its children
  val providedColor = contentColor
  // Children that read ui.theme.LocalContentColor get this color; without this provider they would
  // see whatever an outer scope supplied.
  CompositionLocalProvider(LocalContentColor provides providedColor) {
    // Arguments are passed by position, so their order must match Material Surface's parameters:
    // modifier, shape, color, contentColor, border, elevation, content.
    MaterialSurface(modifier, shape, color, contentColor, border, elevation, content)
  }
}
