/*
 * Filters every edit so that only digits reach the text.
 */
package app.filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits through: any other character in the inserted text is dropped.
 */
class DigitsInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Only the range from start to end is new text; for example, pasting "12a3" inserts "123".
        val inserted = source.subSequence(start, end)
        // null keeps the insertion as it is; otherwise only its digits are inserted.
        return if (inserted.all { it.isDigit() }) null else inserted.filter { it.isDigit() }
    }
}
