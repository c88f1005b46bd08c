/*
 * Runs digitsFilter on old and new text, keeping nine characters.
 */
package app.compose.samples

object Ssn9Filter: (String, String) -> String {
  override fun invoke(old: String, new: String): String = digitsFilter(old, new).take(9)
}
