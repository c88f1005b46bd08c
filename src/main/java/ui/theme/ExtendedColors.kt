/*
 * Carries extra theme colours through Compose. Readers of LocalExtendedColors get ExtendedColors()
 * with its defaults until a CompositionLocalProvider supplies another value. Because the local is
 * static, a new value recomposes all content under that provider.
 */
package ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Colours the application theme adds to the Material palette. [errorBackground] is drawn behind an
 * error label; Transparent, the default, draws no box.
 */
data class ExtendedColors(
    val errorBackground: Color = Color.Transparent
)

val LocalExtendedColors: ProvidableCompositionLocal<ExtendedColors> = staticCompositionLocalOf { ExtendedColors() }
