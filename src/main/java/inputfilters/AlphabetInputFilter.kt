/*
 * An InputFilter that checks only the inserted range of source and never looks at dest, so text
 * already in the field stays as it is. For example, pasting "ab1c" inserts "abc".
 */
package inputfilters

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only letters through: any other character in the inserted text is dropped.
 */
class AlphabetInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val inserted = source.subSequence(start, end)
        // null keeps the insertion as it is; otherwise only its letters are inserted.
        return if (inserted.all { it.isLetter() }) null else inserted.filter { it.isLetter() }
    }
}
