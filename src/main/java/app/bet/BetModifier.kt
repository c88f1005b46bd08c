/*
 * Fixes the set of bet modifiers as name, code, legs and optional payout; Straight and Wheel take
 * legs from the caller, and Box and Key Box share code "BX".
 */
package app.bet

import app.util.emptyString

sealed class BetModifier private constructor (val name: String, val code: String = String.emptyString, val legs: Int, val payout: Int? = null) {
  class StraightModifier(legs: Int) : BetModifier("Straight", legs = legs, payout = 0)
  class BoxModifier : BetModifier("Box", "BX", 1, 1)
  class WheelModifier(legs: Int) : BetModifier("Wheel", legs = legs)
  class KeyModifier : BetModifier("Key", "KY", 2, 3)
  class KeyBoxModifier : BetModifier("Key Box", "BX", 2, 2)
}
