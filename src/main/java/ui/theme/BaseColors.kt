package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Base palette used by the light and dark color schemes.
 */
val LightGray = Color(0xFFF56C1A)
val DarkGray = Color(0xFFF71000)

val MutedBlue = Color(0xFF36CF00)
private val Coral = Color(0xFFF7F7F7)

private val Navy = Color(0xFFF2F2F2)
/**
 * Silver, Teal and Amber are re-exported through AppColors as neutral colors.
 */
val Silver = Color(0xFFD8D8D8)
private val Slate = Color(0xFFC8C8C8)
val Teal = Color(0xFF7C8180)
val Olive = Color(0xFF424242)
val Amber = Color(0xFF222222)
