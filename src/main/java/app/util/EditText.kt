/*
 * Extension helpers for EditText: a callback that receives the full text after each edit, placing
 * the cursor at the end, numeric decimal input restricted by a PrefixInputFilter, and phone-mask
 * formatting through PhoneMaskWatcher.
 */
package app.util

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import app.input.PrefixInputFilter

fun EditText.addTextChangedCallback(callback: (String) -> Unit) =
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = callback.invoke(s.toString())
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })

/**
 * A null or empty text puts the cursor at position 0.
 */
fun EditText.moveCursorToEnd() = setSelection(text?.length ?: 0)

fun EditText.setPrefixFilter(
    prefix: String = String.defaultValue(),
    maxDigitsBeforeSep: Int = -1,
    maxDigitsAfterSep: Int = 2,
) {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    // This replaces any existing filters instead of adding to them.
    filters = arrayOf(PrefixInputFilter(prefix, maxDigitsBeforeSep, maxDigitsAfterSep))
}

fun EditText.applyMask(mask: String) = addTextChangedListener(PhoneMaskWatcher(mask))

/**
 * Returns the same EditText so that calls can be chained.
 */
fun EditText.setTextAtEnd(text: String): EditText {
    setText(text)
    moveCursorToEnd()
    return this
}
