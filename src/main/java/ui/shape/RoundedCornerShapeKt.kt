package ui.shape

/**
 * Shape with 50% corners, used as a default.
 */
val defaultShape: RoundedCornerShape = percentShape(50)

/**
 * All four corners get the same percent, and the percent must be between 0 and 100.
 */
fun percentShape(percent: Int): RoundedCornerShape = all(percent(percent))

/**
 * Combines a [CornerSize] into one [RoundedCornerShape] with
 * the same values for all corners.
 */
fun all(corner: CornerSize): RoundedCornerShape = RoundedCornerShape(corner, corner, corner, corner)

/**
 * Creates a [RoundedCornerShape] with the same dp size for all corners.
 */
fun dpShape(size: Float): RoundedCornerShape = all(dp(size))
