/*
 * A span that underlines text and can also recolor the text and draw the underline in its own
 * color and thickness.
 */
package app.util

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class UnderlineSpan2(
    private val underlineColor: Int?,
    private val thickness: Float,
    private val textColor: Int?,
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint) {
        try {
            if (underlineColor == null && textColor == null) {
                textPaint.isUnderlineText = true
                return
            }

            // The setter that takes a color and a thickness is found by reflection. If the lookup
            // or the call throws, the catch falls back to a plain underline.
            val setUnderlineText = TextPaint::class.java.getMethod(
                "setUnderlineText", Int::class.javaPrimitiveType, Float::class.javaPrimitiveType
            )

            if (textColor != null) {
                textPaint.color = textColor
            }

            if (underlineColor != null) {
                setUnderlineText.invoke(textPaint, underlineColor, thickness)
            } else {
                // With no underline color given, the underline uses the text color.
                setUnderlineText.invoke(textPaint, textColor, thickness)
            }

        } catch (e: Exception) {
            textPaint.isUnderlineText = true
        }
    }
}
