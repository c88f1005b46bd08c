/*
 * Builds SpannableStrings that underline ranges of a string, using a plain UnderlineSpan or, when
 * a colour is given, an UnderlineSpan2 that carries underline colour, thickness and text colour.
 * Each builder reaches applySpan, which adjusts the range before setting the span. setBold
 * separately switches a TextView between bold and normal typeface.
 */
package app.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView

private fun SpannableString.applySpan(
  s: String,
  start: Int,
  end: Int,
  underlineColor: Int? = null,
  thickness: Float = 4f,
  textColor: Int? = null
) {
  // A start outside the string becomes 0, so start 20 in a 10-character string begins at 0.
  val validStart = if (start in s.indices) start else 0
  // An end below validStart or past the length becomes s.length - 1: length 10 with end 15 gives
  // 9.
  val validEnd = if (end in validStart..s.length) end else (s.length - 1)

  // The plain UnderlineSpan is used only when neither colour is given.
  if (underlineColor == null && textColor == null) {
    setSpan(UnderlineSpan(), validStart, validEnd, 0)
  } else {
    setSpan(
      UnderlineSpan2(underlineColor, thickness, textColor),
      validStart,
      validEnd,
      0
    )
  }
}

fun String.createSpannable(
  indexList: List<Pair<Int, Int>>,
  underlineColor: Int? = null,
  thickness: Float = 4f
): SpannableString {
  val spannable = SpannableString(this)
  // Each pair is a (start, end) range and is adjusted on its own.
  indexList.forEach { (start, end) ->
    spannable.applySpan(this, start, end, underlineColor, thickness)
  }
  return spannable
}

/**
 * Here color becomes the underline colour, since it is the second positional argument.
 */
fun createSpannable(text: String, indices: List<Pair<Int, Int>>, color: Int): SpannableString =
  text.createSpannable(indices, color)

fun TextView.setBold(bold: Boolean) {
  if (bold) {
    setTypeface(null, Typeface.BOLD)
  } else {
    setTypeface(null, Typeface.NORMAL)
  }
}

/**
 * Each later parameter defaults to an earlier one, so textColorId comes from color, which comes
 * from textColor, and named startIndex or endIndex override start and end.
 */
fun String.createStyledSpan(
  start: Int = 0,
  end: Int = this.length,
  underlineColor: Int? = null,
  textColor: Int? = null,
  thickness: Float = 4f,
  // The names some callers give to the same arguments.
  color: Int? = textColor,
  textColorId: Int? = color,
  startIndex: Int = start,
  endIndex: Int = end
): SpannableString {
  val spannable = SpannableString(this)
  spannable.applySpan(this, startIndex, endIndex, underlineColor, thickness, textColorId)
  return spannable
}

/**
 * Here color becomes the text colour, unlike the top-level createSpannable, which uses it for the
 * underline.
 */
fun String.createStyledSpannable(start: Int, end: Int, color: Int): SpannableString =
  createStyledSpan(start, end, textColor = color)
