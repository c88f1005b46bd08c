/*
 * Plays HapticFeedback on a View, mapping primary to LONG_PRESS and secondary to TEXT_HANDLE_MOVE;
 * any other value does nothing.
 */
package haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHaptics(private val view: View) : HapticPlayer {

    override fun performFeedback(feedback: HapticFeedback) {
        when {
            feedback == HapticFeedback.Companion.primary -> view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            feedback == HapticFeedback.Companion.secondary -> view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
