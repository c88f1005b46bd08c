/*
 * Builds the light and dark Material color schemes from private brand colors and the shared base
 * palette, and re-exports some entries as accent and neutral colors. Surface picks darkColorScheme
 * when its dark flag is true, otherwise lightColorScheme, and BackgroundSurface swaps colors
 * within a copy of the light scheme.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors

object AppColors {
    private val seedColor: Color = Color(0xFF745D3E)

    private val primaryColor: Color = Color(0xFF866D4B)
    private val primaryVariantColor: Color = Color(0xFF9A7F5A)
    private val primaryTint: Color = Color(0xFF9D8E63)
    private val primaryLightTint: Color = Color(0xFFAA9B70)
    private val secondaryVariantColor: Color = Color(0xFF053B2C)
    private val secondaryColor: Color = Color(0xFF115740)

    /**
     * Slots not passed here, such as background and surface, keep the lightColors defaults.
     */
    val lightColorScheme: Colors = lightColors(
        primary = primaryColor,
        primaryVariant = primaryVariantColor,
        secondary = secondaryColor,
        secondaryVariant = secondaryVariantColor,
        error = LightGray,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = Amber,
        onSurface = Amber,
        onError = Color.White
    )

    /**
     * Background and surface share Olive, while secondaryVariant, onBackground and onSurface keep
     * the darkColors defaults.
     */
    val darkColorScheme: Colors = darkColors(
        primary = primaryColor,
        primaryVariant = primaryVariantColor,
        secondary = secondaryColor,
        background = Olive,
        surface = Olive,
        error = LightGray,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onError = Color.White
    )

    private val lightSchemeColor: Color = lightColorScheme.primary

    val secondaryAccent: Color = secondaryColor
    /**
     * primaryAccent and the three neutrals back getOnErrorColor, getOnTertiaryColor,
     * getPrimaryContentColor and getInverseContentColor in SurfaceKt.
     */
    val primaryAccent: Color = primaryLightTint
    val neutralDark: Color = Amber
    val neutralLight: Color = Silver
    val neutralMedium: Color = Teal
}
