/*
 * The callback runs before MotionLayout's own intercept logic and cannot change its outcome, since
 * the return value always comes from super.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * MotionLayout that shows every touch it intercepts to a callback before handling it, so its owner
 * can decide which child may take the gesture. The end of a gesture (up or cancel) is reported as
 * null.
 */
class DragMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private var onInterceptTouchCallback: ((MotionEvent?) -> Unit)? = null

    fun setOnInterceptTouchCallback(callback: ((MotionEvent?) -> Unit)?) {
        onInterceptTouchCallback = callback
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Both ACTION_UP and ACTION_CANCEL end the gesture, so the callback gets null for either;
        // every other action, including one finger of several lifting, passes the event through.
        val ended = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        onInterceptTouchCallback?.invoke(if (ended) null else event)
        return super.onInterceptTouchEvent(event)
    }
}
