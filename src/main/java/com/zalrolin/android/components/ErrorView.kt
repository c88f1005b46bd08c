/*
 * Builds an error panel by inflating the view_error layout into this ConstraintLayout and styling
 * its icon, title, two messages, outlined button and text button from the ErrorView styleable
 * attributes. The child views are looked up lazily by id, so they can only be used once init has
 * inflated the layout. After construction, callers change text, visibility, icon tint and click
 * handlers through the properties and setters below. These write straight to the child views and
 * keep no separate state.
 */
package com.zalrolin.android.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.createStyledSpan
import app.util.resolveAttributeData
import com.google.android.material.button.MaterialButton
import com.zalrolin.android.R

class ErrorView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Used for XML inflation; it falls back to the theme's CdiErrorViewStyle attribute, and
	 * obtainStyledAttributes falls back again to Component_ErrorView when the theme sets none.
	 */
	constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiErrorViewStyle)

	/**
	 * Lookups are deferred because the children exist only after init inflates view_error into
	 * this layout; the cast throws if the id is missing or holds a different view type.
	 */
	private val iconView : ImageView by lazy { findViewById(R.id.error_view_icon) as ImageView }
	private val titleView : TextView by lazy { findViewById(R.id.error_view_title) as TextView }
	private val mainMessageView : TextView by lazy { findViewById(R.id.error_view_main_message) as TextView }
	private val secondaryMessageView : TextView by lazy { findViewById(R.id.error_view_secondary_message) as TextView }
	private val buttonView : MaterialButton by lazy { findViewById(R.id.error_view_button) as MaterialButton }
	private val textButton : TextView by lazy { findViewById(R.id.error_view_text_button) as TextView }

	init {
		// Inflation must come first, since every lazy child lookup below depends on it.
		inflate(context, R.layout.view_error, this)
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorView, defStyleAttr, R.style.Component_ErrorView)
		val defaultTextColor = typedArray.getColor(R.styleable.ErrorView_errorViewTextColor, R.attr.colorOnSurface)
		// getColor returns a non-null Int, so setIcon always applies a tint during construction.
		setIcon(typedArray.getDrawable(R.styleable.ErrorView_errorViewIcon), typedArray.getColor(R.styleable.ErrorView_errorViewIconTint, R.attr.colorSecondary))
		titleView.apply {
			text = typedArray.getString(R.styleable.ErrorView_errorViewTitle)
			setTextColor(defaultTextColor)
		}
		mainMessageView.apply {
			text = typedArray.getString(R.styleable.ErrorView_errorViewMainMessage)
			setTextColor(defaultTextColor)
		}
		secondaryMessageView.apply {
			isVisible = typedArray.getBoolean(R.styleable.ErrorView_errorViewShowSecondaryMessage, false)
			text = typedArray.getString(R.styleable.ErrorView_errorViewSecondaryMessage)
			setTextColor(defaultTextColor)
		}
		buttonView.apply {
			isVisible = typedArray.getBoolean(R.styleable.ErrorView_errorViewShowButton, false)
			text = typedArray.getString(R.styleable.ErrorView_errorViewButtonText)
			// The button falls back to the shared text color, and one color drives both the
			// outline stroke and the label.
			val defaultButtonColor = typedArray.getColor(R.styleable.ErrorView_errorViewButtonColor, defaultTextColor)
			strokeColor = ColorStateList.valueOf(defaultButtonColor)
			setTextColor(defaultButtonColor)
		}
		textButton.apply {
			isVisible = typedArray.getBoolean(R.styleable.ErrorView_errorViewShowTextButton, false)
			text = typedArray.getString(R.styleable.ErrorView_errorViewTextButtonText)
			setTextColor(typedArray.getColor(R.styleable.ErrorView_errorViewTextButtonColor, context.resolveAttributeData(R.attr.colorSecondary)))
		}
		// Recycled only after every attribute has been read; the TypedArray must not be used
		// afterwards.
		typedArray.recycle()
	}

	/**
	 * Passing null removes the listener; otherwise the lambda runs with the clicked view as its
	 * receiver.
	 */
	fun setButtonClickListener(onClick: (View.() -> Unit)?) {
		buttonView.setOnClickListener(onClick?.let {
			View.OnClickListener { invokeButtonClick(onClick, it) }
		})
	}

	fun setTextButtonClickListener(onClick: (View.() -> Unit)?) {
		textButton.setOnClickListener(onClick?.let {
			View.OnClickListener { invokeTextButtonClick(onClick, it) }
		})
	}

	/**
	 * With isUnderlined the text goes through createStyledSpan with the given color; plain text
	 * ignores color and keeps the view's current text color.
	 */
	fun setTextButtonText(text: String, isUnderlined: Boolean = false, color: Int = context.resolveAttributeData(R.attr.colorSecondary)) {
		textButton.text = if (isUnderlined) {
			text.createStyledSpan(color = color)
		} else {
			text
		}
	}

	/**
	 * Reading converts the view's CharSequence to a plain String, so any span styling is dropped
	 * on read-back.
	 */
	var title : String
	get() {
		return titleView.text.toString()
	}
	set(value) {
		titleView.text = value
	}

	var mainMessage : String
	get() {
		return mainMessageView.text.toString()
	}
	set(value) {
		mainMessageView.text = value
	}

	var secondaryMessage : String
	get() {
		return secondaryMessageView.text.toString()
	}
	set(value) {
		secondaryMessageView.text = value
	}

	/**
	 * Maps to isVisible, so false sets GONE and the view takes no space in the layout.
	 */
	var secondaryMessageIsVisible : Boolean
	get() {
		return secondaryMessageView.isVisible
	}
	set(value) {
		secondaryMessageView.isVisible = value
	}

	var buttonText : String
		get() {
			return buttonView.text.toString()
		}
		set(value) {
			buttonView.text = value
		}

	var buttonIsVisible : Boolean
		get() {
			return buttonView.isVisible
		}
		set(value) {
			buttonView.isVisible = value
		}

	var textButtonIsVisible : Boolean
		get() {
			return textButton.isVisible
		}
		set(value) {
			textButton.isVisible = value
		}

	private fun invokeButtonClick(callback: View.() -> Unit, view: View) {
		callback.invoke(view)
	}

	private fun invokeTextButtonClick(callback: View.() -> Unit, view: View) {
		callback.invoke(view)
	}

	/**
	 * A null drawable clears the icon, and a null tint leaves the drawable's current tint as it
	 * is.
	 */
	fun setIcon(drawable: Drawable?, @ColorInt iconTint: Int?) {
		iconView.setImageDrawable(drawable)
		iconTint?.let {
			setIconTint(it)
		}
	}

	/**
	 * Tints whatever drawable is current, so call it after setIcon; if there is no drawable,
	 * nothing happens.
	 */
	fun setIconTint(@ColorInt targetColor: Int) {
		// Only the first layer of a layered icon is tinted
		if (iconView.drawable is LayerDrawable) {
			(iconView.drawable as LayerDrawable).getDrawable(0).setTint(targetColor)
		} else {
			iconView.drawable?.setTint(targetColor)
		}
	}
}
