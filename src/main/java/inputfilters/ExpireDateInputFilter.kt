/*
 * Reduces each insertion to digits and '/'. Only the characters are checked, not their positions
 * or their count. Typing "12a/3" yields "12/3", and "//" or "123456" pass unchanged, so layout and
 * length are not enforced by this filter.
 */
package inputfilters

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only the characters of an "MM/YY" expiry date through: digits and the "/" separator that
 * the mask adds. Any other character in the inserted text is dropped.
 */
class ExpireDateInputFilter : InputFilter {

    private fun isAllowed(c: Char) = c.isDigit() || c == '/'

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val inserted = source.subSequence(start, end)
        // null keeps the insertion as it is; otherwise only its allowed characters are inserted.
        return if (inserted.all(::isAllowed)) null else inserted.filter(::isAllowed)
    }
}
