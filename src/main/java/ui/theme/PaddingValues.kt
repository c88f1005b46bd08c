package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.ui.unit.dp

import androidx.compose.material.Shapes

/**
 * Corner shapes used by the application theme.
 */
val paddingValues: Shapes = Shapes(
    RoundedCornerShape(4.dp),
    RoundedCornerShape(4.dp),
    RoundedCornerShape(0.dp)
)
