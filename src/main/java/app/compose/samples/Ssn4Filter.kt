package app.compose.samples

object Ssn4Filter: (String, String) -> String {
  /**
   * Output of digitsFilter for old and new text, cut to 4 characters.
   */
  override fun invoke(old: String, new: String): String = digitsFilter(old, new).take(4)
}
