package ui.theme

import androidx.compose.runtime.Composable

import d1.Color

import i0.Colors
import i0.MaterialTheme
import i0.contentColorFor
import i0.LocalContentColor as MaterialLocalContentColor

import n0.ProvidableCompositionLocal
import n0.compositionLocalOf

/**
 * Content color composition local of the application theme.
 */
val LocalContentColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.b.d() }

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
        primary = AppColors.lightColorScheme.g(),
        background = AppColors.lightColorScheme.j(),
        surface = AppColors.lightColorScheme.j(),
        onPrimary = AppColors.lightColorScheme.j(),
        onBackground = AppColors.lightColorScheme.g(),
        onSurface = AppColors.lightColorScheme.g(),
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
    if (resolvedColor != Color.b.e()) {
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
    getOnPrimaryBackground() -> Color.b.f()
    getErrorContentColor() -> h()
    getOnSurfaceVariantColor() -> g()
    getSurfaceVariantColor() -> Color.b.f()
    getTertiaryContentColor() -> Color.b.f()
    else -> this.contentColorFor(targetColor)
}

fun Colors.getAccentContentColor(): Color = MutedBlue

fun Colors.getPrimaryContentColor(): Color = AppColors.neutralLight

fun Colors.getSecondaryContentColor(): Color = DarkGray

fun Colors.getTertiaryContentColor(): Color = DarkGray

fun Colors.getOnSurfaceVariantColor(): Color = j()

fun Colors.getOnPrimaryBackground(): Color = LightGray

fun Colors.getSurfaceVariantColor(): Color = MutedBlue

fun Colors.getErrorContentColor(): Color = l()

fun Colors.getDefaultContentColor(): Color = Color.b.f()

fun Colors.getInverseContentColor(): Color = AppColors.neutralMedium

fun Colors.getOnBrandColor(): Color = Color.b.f()

fun Colors.getOnTertiaryColor(): Color = AppColors.neutralDark

fun Colors.getOnErrorColor(): Color = AppColors.primaryAccent
