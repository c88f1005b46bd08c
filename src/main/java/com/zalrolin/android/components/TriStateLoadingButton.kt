/*
 * A loading button with three visual states: Normal, Success (an animated checkmark with the text
 * squeezed away) and Complete. succeedThen is the entry point. If the button is loading it stops
 * loading, switches to Success and plays the checkmark. A callback registered once in the
 * constructor then moves the state to Complete when the animation ends. Each state change goes
 * through the buttonState setter, which restyles the icon, text scale and background tint.
 */
package com.zalrolin.android.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttrIds
import androidx.appcompat.content.res.AppCompatResources
import app.util.resolveColor

class TriStateLoadingButton : LoadingButton {

    companion object {
        /**
         * There is no code 1, so fromCode(1), or any unknown code, falls back to Normal.
         */
        enum class State(val code: Int) {
            Normal(0),
            Success(2),
            Complete(3);

            companion object {
                private val codeToState = State.values().associateBy { it.code }

                fun fromCode(code: Int): State = codeToState[code] ?: Normal
            }
        }
    }

    var buttonState: State = State.Normal
        set(value) {
            // Assigning the current state again does nothing, so no redundant restyle happens.
            if (field != value) {
                field = value
                applyStateStyle()
            }
        }

    private var checkmarkDrawable: AnimatedVectorDrawable

    // Constructors

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, R.attr.materialButtonStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        checkmarkDrawable = AppCompatResources.getDrawable(context, R.drawable.animated_checkmark) as AnimatedVectorDrawable
        context.obtainStyledAttributes(
            attrs, StyleableAttrIds.menuAttrs, defStyleAttr, R.style.Component_TriStateLoadingButton
        ).apply {
            try {
                // Success animation
                getDrawable(1)?.let { checkmarkDrawable = it as? AnimatedVectorDrawable ?: checkmarkDrawable }
                // This callback is registered after the drawable may have been replaced, so it is
                // attached to the one that will actually play. It stays for the life of the
                // button.
                checkmarkDrawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        super.onAnimationEnd(drawable)
                        buttonState = State.Complete
                    }
                })

                // Initial state
                buttonState = State.fromCode(getInteger(0, 0))
            } finally {
                recycle()
            }
        }
    }

    // Begin the success animation, possibly followed by an action
    private fun playSuccessAnimation(onComplete: ((TriStateLoadingButton) -> Unit)?) {
        // Stop loading
        stopLoading()

        // Set successful state
        buttonState = State.Success

        // Run the animation
        val successDrawable = checkmarkDrawable
        // This per-call callback removes itself once it has run, so a later animation won't invoke
        // an old onComplete.
        if (onComplete != null) {
            successDrawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    onComplete(this@TriStateLoadingButton)
                    checkmarkDrawable.unregisterAnimationCallback(this)
                }
            })
        }
        successDrawable.start()
    }

    private fun applyStateStyle() {
        when (buttonState) {
            State.Normal -> {
                icon = null
                setTextScaleX(1f)
                backgroundTintList = ColorStateList.valueOf(resolveColor(context, R.attr.colorSecondary))
            }
            State.Success -> {
                icon = checkmarkDrawable
                iconGravity = 2
                // A scale of zero squeezes the label to no width, so only the checkmark icon
                // shows.
                setTextScaleX(0f)
                backgroundTintList = ColorStateList.valueOf(resolveColor(context, R.attr.colorAction))
            }
            else -> {
                icon = null
                setTextScaleX(1f)
                backgroundTintList = ColorStateList.valueOf(resolveColor(context, R.attr.colorAction))
            }
        }
        // The icon and text scale can change the button's size, so a new layout is requested as
        // well as a redraw.
        invalidate()
        requestLayout()
    }

    fun succeedThen(onComplete: ((TriStateLoadingButton) -> Unit)?)
        = if (isLoading()) playSuccessAnimation(onComplete) else {
            // Not loading: skip the animation and go straight to complete.
            buttonState = State.Complete
            // Here the callback runs right away, while the loading path runs it only after the
            // animation ends.
            onComplete?.invoke(this)
        }
}
