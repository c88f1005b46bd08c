package ui.theme

import d1.Color

import i0.Colors
import i0.darkColors
import i0.lightColors

object AppColors {
    private val seedColor: Color = Color(0xFF745D3E)

    private val primaryColor: Color = Color(0xFF866D4B)
    private val primaryVariantColor: Color = Color(0xFF9A7F5A)
    private val primaryTint: Color = Color(0xFF9D8E63)
    private val primaryLightTint: Color = Color(0xFFAA9B70)
    private val secondaryVariantColor: Color = Color(0xFF053B2C)
    private val secondaryColor: Color = Color(0xFF115740)

    /**
     * Both schemes share primary, primaryVariant and secondary, so changing one of these private
     * colors changes light and dark alike.
     */
    val lightColorScheme: Colors = lightColors(
        primary = primaryColor,
        primaryVariant = primaryVariantColor,
        secondary = secondaryColor,
        secondaryVariant = secondaryVariantColor,
        error = LightGray,
        onPrimary = Color.b.f(),
        onSecondary = Color.b.f(),
        onBackground = Amber,
        onSurface = Amber,
        onError = Color.b.f()
    )

    /**
     * secondaryVariant is not passed here, so the dark scheme takes whatever darkColors supplies
     * when it is omitted.
     */
    val darkColorScheme: Colors = darkColors(
        primary = primaryColor,
        primaryVariant = primaryVariantColor,
        secondary = secondaryColor,
        background = Olive,
        surface = Olive,
        error = LightGray,
        onPrimary = Color.b.f(),
        onSecondary = Color.b.f(),
        onError = Color.b.f()
    )

    private val lightSchemeColor: Color = lightColorScheme.j()

    val secondaryAccent: Color = secondaryColor
    val primaryAccent: Color = primaryLightTint
    val neutralDark: Color = Amber
    val neutralLight: Color = Silver
    val neutralMedium: Color = Teal
}
