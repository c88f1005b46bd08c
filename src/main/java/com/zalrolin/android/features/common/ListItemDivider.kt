/*
 * Item decoration that reserves space above list items and paints a divider drawable below each
 * visible item. Both getItemOffsets and onDraw look up the item's adapter position and ask the
 * open hooks shouldOffsetItem and shouldDrawDivider, so subclasses can decide per position. The
 * drawable comes from the given resource and is loaded once, on first use.
 */
package com.zalrolin.android.features.common

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.zalrolin.android.R

open class ListItemDivider(
    private val dividerDrawableId: Int = R.drawable.list_item_divider,
    private val dividerOverlapsView: Boolean = false
) : RecyclerView.ItemDecoration() {
    private var drawable: Drawable? = null

    private fun getDrawable(view: View): Drawable {
        if (this.drawable == null) {
            this.drawable = AppCompatResources.getDrawable(view.context, dividerDrawableId)
        }
        return this.drawable!!
    }

    /**
     * By default every item except the first is offset; getItemOffsets also checks that the
     * position is above zero, so an override cannot add space above position 0.
     */
    open fun shouldOffsetItem(position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): Boolean =
        position > 0

    /**
     * By default a divider is drawn under every child that has a valid adapter position.
     */
    open fun shouldDrawDivider(position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): Boolean = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        val position = parent.getChildAdapterPosition(view)

        if (position > 0 && shouldOffsetItem(position, adapter)) {
            // The gap matches the divider height, so a 2px drawable pushes the item down by 2px.
            outRect.top = getDrawable(view).intrinsicHeight
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Dividers span the list width inside its left and right padding.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val drawable = getDrawable(parent)

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            @Suppress("UNCHECKED_CAST")
            val adapter = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
            val position = parent.getChildAdapterPosition(child)
            if (position != -1 && shouldDrawDivider(position, adapter)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider is drawn just below the child, after its bottom margin
                val top = child.bottom + params.bottomMargin

                // Example: a child bottom of 200, a bottom margin of 4 and a 2px drawable give
                // bounds from 204 to 206; with no margin, this lands in the gap reserved above the
                // next item.
                val bottom = top + drawable.intrinsicHeight

                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            }
        }
    }
}
