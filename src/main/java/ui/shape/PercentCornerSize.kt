package ui.shape

import c1.m_2

/**
 * CornerSize implementation that returns corner dimension as a given percentage of the shape size.
 *
 * @param percent corner size in a whole percentage of the shape size as [Float].
 * Must be within the range of [0, 100].
 *
 * @see dp
 * @see zero
 */
internal class PercentCornerSize(private val percent: Float) : CornerSize {
	init {
		// Both ends are inclusive: 0 and 100 are accepted, while -1 or 101 throw.
		if (percent < 0f || percent > 100f) {
			throw IllegalArgumentException("The percent should be in the range of [0, 100]")
		}
	}

	/**
	 * Density is unused. For example, percent 50 yields half of m_2.h(shapeSize).
	 */
	override fun toPx(shapeSize: Long, density: h2.d_2): Float =
		m_2.h(shapeSize) * (percent / 100f)

	override fun toString(): String = "CornerSize(size = $percent%)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PercentCornerSize) return false

		if (percent != other.percent) return false

		return true
	}

	override fun hashCode(): Int {
		return percent.hashCode()
	}
}
