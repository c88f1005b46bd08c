/*
 * Returns the modifier's leg count, or 1 when it is null.
 */
package app.bet

fun codeOrOne(modOrNull: BetModifier?): Int {
  return modOrNull?.let { return it.legs } ?: 1
}
