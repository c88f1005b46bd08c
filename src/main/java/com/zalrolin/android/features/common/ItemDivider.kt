/*
 * Base for list decorations that paint a section header above an item and provide a divider
 * drawable. A subclass calls drawSectionHeader, which takes the one header TextView from
 * getSectionHeader, sets its text and colors, lays it out just above the item and paints it onto
 * the canvas. The header view and the divider drawable are each built on first use and then
 * cached, so every header drawn by one instance reuses the same view.
 */
package com.zalrolin.android.features.common

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.zalrolin.android.R

import app.util.resolveAttributeData

abstract class ItemDivider : RecyclerView.ItemDecoration() {
    companion object {
        enum class SectionHeaderType {
            TODAYS_RACES,
            DATE;

            companion object {
                val DEFAULT get() = DATE
            }
        }
    }

    private var drawable: Drawable? = null
    private var sectionHeader: TextView? = null

    protected fun drawSectionHeader(
        text: String,
        @AttrRes bgColorAttr: Int,
        @AttrRes textColorAttr: Int,
        itemView: View,
        parent: RecyclerView,
        canvas: Canvas
    ) {
        // This uses the default header type, so it gets the DATE layout unless an earlier call
        // built the cache with another type.
        val textView = getSectionHeader(parent)
        val left = parent.paddingLeft
        textView.text = text
        textView.setTextColor(parent.context.resolveAttributeData(textColorAttr))
        textView.setBackgroundColor(parent.context.resolveAttributeData(bgColorAttr))
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        // The header is drawn directly above the item, outside its top margin
        val top = itemView.top - textView.measuredHeight - layoutParams.topMargin
        // Example: an item top of 300, a header height of 48 and a top margin of 8 give a top of
        // 244 and a bottom of 292.
        val bottom = top + textView.measuredHeight
        textView.layout(left, top, textView.measuredWidth, bottom)
        canvas.save()
        // View.draw paints in the view's own coordinates and ignores its top, so the canvas is
        // shifted down; save and restore keep later drawing unshifted.
        canvas.translate(0f, top.toFloat())
        textView.draw(canvas)
        canvas.restore()
    }

    protected fun getItemDivider(view: View): Drawable {
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(view.context, R.drawable.list_item_divider)
        }
        return drawable!!
    }

    protected fun getSectionHeader(
        parent: RecyclerView,
        type: SectionHeaderType = SectionHeaderType.DEFAULT
    ): TextView {
        // The type is read only on the first call; later calls return the cached header whatever
        // type they pass.
        if (this.sectionHeader == null) {
            val inflater = LayoutInflater.from(parent.context)
            val layoutId = when(type) {
                SectionHeaderType.TODAYS_RACES -> R.layout.view_holder_todaysraces_header
                SectionHeaderType.DATE -> R.layout.view_holder_date_header
            }
            val header = inflater.inflate(layoutId, parent, false)
            // The width is fixed to the list width and the height is capped at the list height;
            // getChildMeasureSpec then removes the list padding and applies the header's layout
            // params.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)
            val childWidth =
                ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    parent.paddingStart + parent.paddingEnd,
                    header.layoutParams.width
                )
            val childHeight =
                ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    parent.paddingTop + parent.paddingBottom,
                    header.layoutParams.height
                )
            header.measure(childWidth, childHeight)
            this.sectionHeader = header as TextView
        }
        return this.sectionHeader!!
    }
}
