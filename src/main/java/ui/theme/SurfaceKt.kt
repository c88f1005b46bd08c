package ui.theme

import androidx.compose.runtime.Composable

import androidx.compose.ui.graphics.Color

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.LocalContentColor as MaterialLocalContentColor

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Content color composition local of the application theme.
 */
val LocalContentColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Black }

/**
 * Applies the light or dark application theme to [content].
 */
@Composable
fun Surface(
    dark: Boolean = false,
    content: @Composable () -> Unit
) {
    // Only the colors depend on dark; typography and shapes are the same in both modes.
    val colors = if (dark) {
        AppColors.darkColorScheme
    } else {
        AppColors.lightColorScheme
    }

    SurfaceBase(colors = colors, content = content)
}

@Composable
private fun SurfaceBase(colors: Colors, content: @Composable () -> Unit) {
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = paddingValues,
    ) { content() }
}

/**
 * Applies a variant of the light color scheme in which two of its colors are reused
 * for primary, background and surface and for the content colors on them.
 *
 * @param content The composable hierarchy to render within this themed context.
 */
@Composable
fun BackgroundSurface(content: @Composable () -> Unit) {
    // Always built from the light scheme, whatever theme encloses it, so dark mode does not reach
    // content placed in here.
    SurfaceBase(AppColors.lightColorScheme.copy(
        primary = AppColors.lightColorScheme.onPrimary,
        background = AppColors.lightColorScheme.primary,
        surface = AppColors.lightColorScheme.primary,
        onPrimary = AppColors.lightColorScheme.primary,
        onBackground = AppColors.lightColorScheme.onPrimary,
        onSurface = AppColors.lightColorScheme.onPrimary,
    )) {
        content()
    }
}

/**
 * The fallback reads the Material LocalContentColor, not the LocalContentColor declared in this
 * file.
 */
@Composable
fun resolveContentColor(targetColor: Color): Color = MaterialTheme.colors.affiliateContentColorFor(targetColor).let { resolvedColor ->
    // An unspecified color means the content color of the current context applies.
    if (resolvedColor != Color.Unspecified) {
        resolvedColor
    } else {
        MaterialLocalContentColor.current
    }
}

/**
 * Returns the content color to use on top of [targetColor], falling back to the
 * Material mapping for colors that are not part of the application palette.
 */
fun Colors.affiliateContentColorFor(targetColor: Color): Color = when (targetColor) {
    // Branches are tried top to bottom, and getAccentContentColor and getSurfaceVariantColor both
    // return MutedBlue, as getSecondaryContentColor and getTertiaryContentColor both return
    // DarkGray, so for those colors the earlier branch decides.
    getAccentContentColor() -> getDefaultContentColor()
    getSecondaryContentColor() -> getOnBrandColor()
    getOnPrimaryBackground() -> Color.White
    getErrorContentColor() -> onSecondary
    getOnSurfaceVariantColor() -> onPrimary
    getSurfaceVariantColor() -> Color.White
    getTertiaryContentColor() -> Color.White
    else -> this.contentColorFor(targetColor)
}

fun Colors.getAccentContentColor(): Color = MutedBlue

fun Colors.getPrimaryContentColor(): Color = AppColors.neutralLight

fun Colors.getSecondaryContentColor(): Color = DarkGray

fun Colors.getTertiaryContentColor(): Color = DarkGray

fun Colors.getOnSurfaceVariantColor(): Color = primary

fun Colors.getOnPrimaryBackground(): Color = LightGray

fun Colors.getSurfaceVariantColor(): Color = MutedBlue

fun Colors.getErrorContentColor(): Color = secondary

fun Colors.getDefaultContentColor(): Color = Color.White

fun Colors.getInverseContentColor(): Color = AppColors.neutralMedium

fun Colors.getOnBrandColor(): Color = Color.White

fun Colors.getOnTertiaryColor(): Color = AppColors.neutralDark

fun Colors.getOnErrorColor(): Color = AppColors.primaryAccent
