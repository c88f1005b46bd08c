package com.zalrolin.android.data.repositories

/**
 * Trims the first two members of the list and maps them to an upper-cased [Pair].
 */
internal object UpperCasePairMapper : (List<String>) -> Pair<String, String> {
    /**
     * Throws IndexOutOfBoundsException when the list has fewer than two members, and ignores any
     * extra members.
     */
    override fun invoke(lines: List<String>) = Pair(
        lines[0].trim().uppercase(),
        lines[1].trim().uppercase()
    )
}
