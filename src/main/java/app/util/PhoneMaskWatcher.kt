/*
 * Shapes typed text to a mask in which '#' is a slot for a typed character and every other mask
 * character is a literal that is inserted automatically.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher

class PhoneMaskWatcher(private val mask: String) : TextWatcher {

    private var isDeleting = false
    private var isUpdating = false

    override fun afterTextChanged(s: Editable) {
        val textLength = s.length
        if (isUpdating || isDeleting || textLength < 1) {
            return
        }

        // Guards against re-entry, because append and insert fire afterTextChanged again.
        isUpdating = true
        when {
            textLength >= mask.length -> Unit
            mask[textLength] != '#' -> s.append(mask[textLength])
            // With mask "###-##" and text "1234", mask[3] is '-' but the last character is '4', so
            // "-" is inserted at index 3, giving "123-4".
            mask[textLength - 1] != '#' && s.last() != mask[textLength - 1] -> s.insert(
                textLength - 1,
                mask,
                textLength - 1,
                textLength
            )
        }
        isUpdating = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        isDeleting = count > after
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
