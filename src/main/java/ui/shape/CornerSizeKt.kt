package ui.shape

/**
 * zero() always returns this one instance, and it gives 0 whatever the shape size or density.
 */
private val ZeroCornerSize: CornerSize = object : CornerSize {
	override fun toPx(shapeSize: Long, density: h2.d_2): Float = 0f
	override fun toString(): String = "ZeroCornerSize"
}

/**
 * A value outside 0 to 100 throws IllegalArgumentException when the corner size is created.
 */
fun percent(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

/**
 * Creates a corner size that returns always the same value for size.
 *
 * @param size corner size in dp
 *
 * @see percent
 * @see zero
 */
fun dp(size: Float): CornerSize = FixedCornerSize(size)

fun zero(): CornerSize = ZeroCornerSize
