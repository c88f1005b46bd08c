/*
 * A Material button with a custom show_alert drawable state, set from XML or in code, so
 * state-aware backgrounds or tints can change while showAlert is true.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.zalrolin.android.R

open class AlertButton : MaterialButton {
    var showAlert: Boolean = false
        set(value) {
            if (field == value) return

            field = value
            // Returning early skips work when the value is unchanged; otherwise this makes the
            // view call onCreateDrawableState again.
            refreshDrawableState()
        }

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, com.zalrolin.android.R.attr.materialButtonStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            // Only show_alert is requested, so it sits at index 0; it defaults to false when
            // absent.
            val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.show_alert))
            showAlert = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // This is where you dynamically change the drawable state.
        // You call super first and then you can add your custom drawable state!
        val attrs = ArrayList<Int>()
        if (showAlert) {
            attrs.add(com.zalrolin.android.R.attr.show_alert)
        }
        return if (attrs.size > 0) {
            // Super reserves one extra slot per custom state, which mergeDrawableStates then fills
            // with show_alert.
            val drawableState = super.onCreateDrawableState(extraSpace + attrs.size)
            mergeDrawableStates(drawableState, attrs.toIntArray())
            drawableState
        } else
            super.onCreateDrawableState(extraSpace)
    }
}
