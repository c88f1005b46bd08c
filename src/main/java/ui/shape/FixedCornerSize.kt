package ui.shape

/**
 * CornerSize implementation that returns always the same value for size.
 *
 * @param size corner size in dp
 *
 * @see percent
 * @see zero
 */

internal class FixedCornerSize(private val size: Float) : CornerSize {
	/**
	 * shapeSize is ignored, so the result depends only on size and density.
	 */
	override fun toPx(shapeSize: Long, density: h2.d_2): Float = density.Y(size)

	override fun toString(): String = "CornerSize(size = ${size}.dp)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FixedCornerSize) return false

		// Equality and hashCode both go through h2.g_2 on size. Keep them matched so equal sizes
		// hash alike.
		if (!h2.g_2.i(size, other.size)) return false

		return true
	}

	override fun hashCode(): Int {
		return h2.g_2.j(size)
	}
}
