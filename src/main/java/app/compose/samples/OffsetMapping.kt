package app.compose.samples

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Offset mapping for the SSN format with two dashes:
 *   "123-45-6789"
 *
 * Original text (no dashes):       "123456789"
 *   indices:                       0 1 2 3 4 5 6 7 8
 *
 * Transformed text (with dashes):  "123-45-6789"
 *   indices:                       0 1 2 3 4 5 6 7 8 9 10
 */
class SsnOffsetMapping : OffsetMapping {
  override fun originalToTransformed(offset: Int): Int {
    // Offsets past nine clamp to 11, the formatted length.
    return when (offset) {
      0 -> 0            // start
      1 -> 1
      2 -> 2
      // An offset at or past a dash moves right by one for each dash passed, so 3 → 4 and 5 → 7.
      3 -> 4            // after the first '-'
      4 -> 5
      5 -> 7            // after the second '-'
      6 -> 8
      7 -> 9
      8 -> 10
      else -> 11        // end of the transformed text
    }
  }

  override fun transformedToOriginal(offset: Int): Int {
    return when (offset) {
      0 -> 0            // start
      1 -> 1
      2 -> 2
      3 -> 3
      // A cursor just after a dash maps back to the digit boundary before it.
      4 -> 3            // just after the first '-'
      5 -> 4
      6 -> 5
      7 -> 5            // just after the second '-'
      8 -> 6
      9 -> 7
      10 -> 8
      else -> 9         // end of the original text
    }
  }
}
