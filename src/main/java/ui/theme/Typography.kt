package ui.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.sp

import androidx.compose.material.Typography

import androidx.compose.ui.text.TextStyle

// Letter spacing shared by all text styles.
private val disabledAlpha = 0.66.sp
/**
 * Every style sets this family and disabledAlpha as spacing, so changing either restyles all text.
 */
private val fontFamily = FontFamily.Default

private val sizeSpacing = 12.sp
private val fontWeight = FontWeight.Normal

/**
 * Styles not given FontWeight.Bold use fontWeight. Sizes run from 10.sp for caption and h6 to
 * 36.sp for h1; body1, body2, subtitle1, subtitle2 and h5 all use sizeSpacing, so changing it
 * resizes all five.
 */
val typography: Typography = Typography(
    body1 = TextStyle(fontSize = sizeSpacing, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    body2 = TextStyle(fontSize = sizeSpacing, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    button = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    caption = TextStyle(fontSize = 10.sp, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    subtitle1 = TextStyle(fontWeight = FontWeight.Bold, fontSize = sizeSpacing, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    subtitle2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = sizeSpacing, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    h1 = TextStyle(fontSize = 36.sp, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    h2 = TextStyle(fontSize = 28.sp, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    h3 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    h4 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    h5 = TextStyle(fontWeight = FontWeight.Bold, fontSize = sizeSpacing, fontFamily = fontFamily, letterSpacing = disabledAlpha),
    h6 = TextStyle(fontSize = 10.sp, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = disabledAlpha),
)
