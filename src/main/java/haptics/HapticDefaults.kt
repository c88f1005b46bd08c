/*
 * Two shared HapticFeedback values, each created once when the object is first used.
 */
package haptics

/**
 * The feedback kinds the app plays: primary is a long press, secondary a text handle move.
 */
object HapticDefaults {
    val primary: HapticFeedback = HapticFeedback(0)
    val secondary: HapticFeedback = HapticFeedback(9)
}
