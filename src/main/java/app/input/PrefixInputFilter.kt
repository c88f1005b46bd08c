/*
 * Checks every edit to an Android text field by building the text the edit would produce. That
 * text must be the prefix followed by an allowed amount; if not, the old text is kept.
 */
package app.input

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps [prefix] (a currency symbol) at the start of the text and lets only an amount follow it:
 * digits with at most one "." separator, at most [maxDigitsBeforeSep] digits before it and at most
 * [maxDigitsAfterSep] after it (-1 for no limit). An edit that would break this is dropped.
 */
class PrefixInputFilter(
    private val prefix: String,
    private val maxDigitsBeforeSep: Int,
    private val maxDigitsAfterSep: Int,
) : InputFilter {

    /**
     * With limits 5 and 2 the pattern is \d{0,5}(\.\d{0,2})?, which accepts an empty amount, "12."
     * and ".5" but not "1.234".
     */
    private val amountPattern = Regex(digits(maxDigitsBeforeSep) + "(\\." + digits(maxDigitsAfterSep) + ")?")

    private fun digits(max: Int) = if (max < 0) "\\d*" else "\\d{0,$max}"

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        // Deleting any prefix character fails startsWith. Into an empty field, only input that
        // itself begins with prefix gets through.
        return if (result.startsWith(prefix) && amountPattern.matches(result.substring(prefix.length))) {
            null
        } else {
            // Replacing the span with itself leaves the edit without effect. Returning null above
            // keeps the input as typed.
            dest.subSequence(dstart, dend)
        }
    }
}
