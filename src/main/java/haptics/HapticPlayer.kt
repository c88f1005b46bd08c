/*
 * A one-method interface; each implementation decides how a given HapticFeedback is played.
 */
package haptics

/**
 * Plays a [HapticFeedback].
 */
interface HapticPlayer {
    fun performFeedback(feedback: HapticFeedback)
}
