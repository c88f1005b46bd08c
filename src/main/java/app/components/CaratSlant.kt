/*
 * Provides a full-size column whose background is a four-cornered shape with a slanted bottom
 * edge. It also sets the content colour to match that background, so the content needs no colours
 * of its own.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.theme.resolveContentColor

/**
 * The background's bottom edge slants up from the left corner to 85% of the height on the right.
 */
private val caratSlantShape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, 0f)
    // For a column 200 px high, the right edge stops at 170 px, and the bottom edge runs from
    // there down to the left corner at 200 px.
    lineTo(size.width, size.height * 0.85f)
    lineTo(0f, size.height)
    close()
}

/**
 * A full-size column on a slanted [color] background; [content] takes the content colour that
 * goes with that background.
 */
@Composable
fun CaratSlant(
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // resolveContentColor derives the colour from the background, so text and icons in content
    // that read LocalContentColor follow it without being told.
    CompositionLocalProvider(LocalContentColor provides resolveContentColor(color)) {
        // The caller's modifier comes first in the chain, then fillMaxSize and the shaped
        // background. The shape only draws the background and does not clip, so content can still
        // be drawn in the cut-off corner.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(color, caratSlantShape),
            content = content
        )
    }
}
