/*
 * View helpers that find a RadioGroup's checked button, show or hide the soft keyboard through
 * InputMethodManager, and convert dp to pixels. The @JvmName wrappers expose these to Java.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children

/**
 * An id of -1 means nothing is checked; a matching child that is not a RadioButton also gives
 * null.
 */
fun RadioGroup.getCheckedRadioButton() = if (checkedRadioButtonId == -1) {
  null
} else {
  // children covers only the group's direct children.
  children.firstOrNull { it.id == checkedRadioButtonId } as? RadioButton
}

fun View.hideKeyboard() {
  (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
    ?.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardFor")
fun hideKeyboard(view: View) = view.hideKeyboard()

fun View.showKeyboard() {
  (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
    ?.showSoftInput(this, 0)
}

@JvmName("showKeyboardFor")
fun showKeyboard(view: View) = view.showKeyboard()

/**
 * Pixels for this many dp, as dpToPx gives.
 */
val Int.dp: Float get() = dpToPx()

fun Int.dpToPixels(): Float = dpToPx()
