package ui.theme

import ui.shape.RoundedCornerShape

import h2.dp

import i0.Shapes

/**
 * Corner shapes used by the application theme.
 */
val paddingValues: Shapes = Shapes(
    RoundedCornerShape(4.dp),
    RoundedCornerShape(4.dp),
    RoundedCornerShape(0.dp)
)
