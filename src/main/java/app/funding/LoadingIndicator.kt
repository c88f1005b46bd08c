/*
 * Animates a three-dot loading row. One infinite transition drives a separate opacity animation
 * for each dot, offset by the dot's index. Each dot is drawn as a small circle whose fill fades
 * with that opacity.
 */
package app.funding

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/**
 * How a [LoadingIndicator] moves.
 */
enum class LoadingState {
    /** Three dots that fade in and out one after the other. */
    Pulsing
}

/**
 * A row of three dots in the current content colour that pulse while something loads.
 */
@Composable
fun LoadingIndicator(
    state: LoadingState = LoadingState.Pulsing,
    modifier: Modifier = Modifier,
) {
    // One remembered transition owns all three animations, so they keep running across
    // recompositions instead of restarting.
    val transition = rememberInfiniteTransition()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each dot starts its pulse 200ms after the one before it.
        repeat(3) { index ->
            val alpha = when (state) {
                // The when is an expression, so a new LoadingState fails to compile until it gets
                // a branch here. Opacity runs from 0.2 to 1 over 600ms and back, so a dot never
                // drops below 0.2. For example, dot 2 waits 400ms before its first rise.
                LoadingState.Pulsing -> transition.animateFloat(
                    initialValue = 0.2f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 600, delayMillis = index * 200),
                        repeatMode = RepeatMode.Reverse
                    )
                ).value
            }
            // alpha comes before background in the chain, so the circle's fill is what fades. Its
            // colour follows the surrounding LocalContentColor.
            Box(
                Modifier
                    .size(8.dp)
                    .alpha(alpha)
                    .background(LocalContentColor.current, CircleShape)
            )
        }
    }
}
