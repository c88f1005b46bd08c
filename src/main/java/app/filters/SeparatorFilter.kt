/*
 * Adds separators while text is appended, tracking the index that each new character will occupy
 * in the result.
 */
package app.filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps [separator] at the given [positions] of the text: a character typed at one of those
 * positions gets the separator put in front of it, and a separator typed anywhere else is dropped.
 * Only characters typed at the end of the text are rearranged; other edits pass unchanged.
 */
class SeparatorFilter(
    private val separator: String,
    private val positions: List<Int>
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Deletions and edits inside the text are left alone.
        if (start == end || dstart != dest.length) return null
        val result = StringBuilder()
        // index starts at the end of the text and counts every appended character, added
        // separators included. For example, with separator "/" and positions [2], typing '1' after
        // "12" starts at index 2, which yields "/1" and gives "12/1".
        var index = dstart
        for (char in source.subSequence(start, end)) {
            if (char.toString() == separator) {
                // A typed separator is kept only where a separator belongs.
                if (index in positions) {
                    result.append(char)
                    index++
                }
                continue
            }
            if (index in positions) {
                result.append(separator)
                index++
            }
            result.append(char)
            index++
        }
        // If nothing was kept, for example when a separator is typed at a position where none
        // belongs, the empty result drops the input.
        return result
    }
}
