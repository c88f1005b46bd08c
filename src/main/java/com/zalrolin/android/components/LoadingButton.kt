/*
 * A button that swaps its text for animated loading dots while work is running. startLoading
 * disables the button, saves its text and foreground gravity, and then shows the centered dots.
 * stopLoading restores both saved values and re-enables the button. The loading flag makes
 * repeated calls no-ops. Without it, a second start would save the empty text and lose the
 * original label.
 */
package com.zalrolin.android.components

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttrIds

open class LoadingButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AlertButton(context, attrs, defStyleAttr) {
    /**
     * Loaded once per button and cast to AnimatedVectorDrawable so that it can be started and
     * stopped.
     */
    private val loadingDrawable: AnimatedVectorDrawable =
        AppCompatResources.getDrawable(context, R.drawable.loading_dots) as AnimatedVectorDrawable
    private var loading = false
    private var savedText: CharSequence? = null
    private var savedGravity = 0

    init {
        val styleAttributes = context.obtainStyledAttributes(
            attrs,
            StyleableAttrIds.badgeAttrs,
            defStyleAttr,
            R.style.Component_LoadingButton)

        // The dots are tinted from index 0 of the styled attributes.
        loadingDrawable.setTint(styleAttributes.getColor(0, R.attr.colorOnSecondary))
        styleAttributes.recycle()
    }

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.materialButtonStyle)

    fun isLoading(): Boolean {
        return loading
    }

    fun startLoading() {
        if(!loading) {
            isEnabled = false
            // The text and gravity must be saved before they are replaced on the next lines, so
            // that stopLoading can put them back.
            savedText = text
            savedGravity = getForegroundGravity()
            setForegroundGravity(Gravity.CENTER)
            text = ""
            foreground = loadingDrawable
            loadingDrawable.start()
            loading = true
        }
    }

    fun stopLoading() {
        if(loading)
        {
            // The animation is stopped and the drawable detached before the saved gravity and text
            // return.
            loadingDrawable.stop()
            foreground = null
            setForegroundGravity(savedGravity)
            text = savedText
            loading = false
            isEnabled = true
        }
    }

    /**
     * Delegates to start or stop, so it carries the same no-op behaviour when the state is
     * unchanged.
     */
    fun setLoading(loading: Boolean) {
        if(loading)
            startLoading()
        else
            stopLoading()
    }
}
