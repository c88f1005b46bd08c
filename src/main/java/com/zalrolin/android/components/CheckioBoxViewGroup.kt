/*
 * A LinearLayoutCompat that keeps a row of CheckioBox views in step with a requested count, group
 * id and key flag. configure decides whether to rebuild, grow, shrink or only refresh the row.
 * addBoxes and removeBoxes keep the boxes list and the child views in the same order, so list
 * indexes match view order. The other public methods address boxes by their 0-based index in that
 * list. The change listener is attached only to boxes that exist when it is set, so it must be set
 * again after configure adds boxes.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.zalrolin.android.StyleableAttrIds
import app.util.dpToPx
import app.ui.legal.CheckioBox
import kotlin.math.roundToInt

class CheckioBoxViewGroup(context: Context, attrs: AttributeSet?, defStyleAttr: Int): LinearLayoutCompat(context, attrs, defStyleAttr) {
    companion object {
        private val DEFAULT_SPACING = dpToPx(5)
    }

    private val boxes = mutableListOf<CheckioBox>()

    private var spacing = 0
    private var key = false
    private var showAll  = false
    private var groupId: Int? = null

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * Attribute indexes follow the order of StyleableAttrIds.sliderAttrs: index 0 is the spacing
     * and index 1 is the show-all flag. In the layout editor, three boxes are built so the preview
     * shows a row.
     */
    init {
        context
            .obtainStyledAttributes(attrs,StyleableAttrIds.sliderAttrs)
            .apply {
                spacing = getDimension(0,DEFAULT_SPACING).roundToInt()
                showAll = getInt(1,0) != 0
            }
            .recycle()
        if (isInEditMode)
            configure(3)
    }

    /**
     * Positions are 1-based and continue the row. For example, with boxes 1001 to 1003 present,
     * adding two gives ids 1004 and 1005 at positions 4 and 5. A box counts as part of a set when
     * more than one is added or the row already has boxes.
     */
    private fun addBoxes(toAdd: Int, groupId: Int?, enabled: Boolean) {
        val isMultiChoice = toAdd > 1 || boxes.isNotEmpty()
        val count = boxes.size
        // New box ids continue from the last box's id, or from 1000 when there are none yet.
        val nextId = boxes.lastOrNull()?.id ?: 1000
        for (i in 1 .. toAdd) {
            CheckioBox(context, groupId).apply {
                setId(nextId + i)
                setPosition(count + i)
                setPartOfSet(isMultiChoice)
                setAll(showAll)
                setEnabled(enabled)
                setPadding(4,0,4,0)
                setKey(key)
                layoutParams = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).also {
                    it.rightMargin = spacing
                }
            }.also {
                boxes.add(it)
                addView(it)
            }
        }
    }
    /**
     * Removes from the end of the row, and toRemove must not exceed the box count. For example,
     * with 5 boxes and toRemove 2, indexes 4 and then 3 are removed.
     */
    private fun removeBoxes(toRemove: Int) {
        for (i in boxes.size - 1 downTo boxes.size - toRemove) {
            removeView(boxes.removeAt(i))
        }
    }

    /**
     * Refreshing unchecks every box and shows any hidden box, so earlier selections are lost.
     */
    private fun refreshBoxes(enabled: Boolean) {
        for (i in boxes.indices) {
            boxes[i].apply {
                setEnabled(enabled)
                setChecked(false)
                visibility = View.VISIBLE
                setPartOfSet(boxes.size > 1)
                setKey(key)
            }
        }
    }

    /**
     * The position is the index captured when the listener was attached.
     */
    private fun onBoxClicked(listener: ((Int, Boolean) -> Unit)?, position: Int, view: View) {
        (view as CheckioBox).also {
            listener?.invoke(position,it.isBoxChecked())
        }
    }

    /**
     * Out-of-range, disabled or hidden boxes are ignored. performClick runs the box's click
     * listener, if one is attached.
     */
    fun clickBox(boxIndex: Int) {
        if (boxes.size > boxIndex && boxIndex >= 0) {
            boxes[boxIndex].also {
                if (it.isEnabled && it.visibility == View.VISIBLE)
                    it.performClick()
            }
        }
    }

    /**
     * The key is stored before the branches so that newly added boxes pick it up. The first
     * matching branch wins. A group change rebuilds the row from id 1001 even when the count is
     * unchanged. Growing or shrinking refreshes every box, which also applies a key change. For
     * example, going from 3 boxes to configure(5) adds two boxes and then unchecks all five. With
     * the same id, count and key, nothing changes and checks are kept.
     */
    fun configure(count: Int = 1, enabled: Boolean = true, id: Int? = null, key: Boolean = false) {
        val keyChanged = this.key != key
        when {
            keyChanged -> {
                this.key = key
            }
        }
        when {
            this.groupId != id -> {
                this.groupId = id
                removeBoxes(boxes.size)
                addBoxes(count, id, enabled)
            }
            boxes.isEmpty() -> addBoxes(count, id, enabled)
            boxes.size < count -> {
                addBoxes(count - boxes.size, id, enabled)
                refreshBoxes(enabled)
            }
            boxes.size > count -> {
                removeBoxes(boxes.size - count)
                refreshBoxes(enabled)
            }
            keyChanged -> refreshBoxes(enabled)
        }
    }

    fun setBoxChecked(boxIndex: Int, checked: Boolean) {
        if (boxes.size > boxIndex && boxIndex >= 0) {
            (boxes[boxIndex]).setChecked(checked)
        }
    }

    fun setBoxEnabled(boxIndex: Int, enabled: Boolean) {
        if (boxes.size > boxIndex && boxIndex >= 0) {
            (boxes[boxIndex]).setEnabled(enabled)
        }
    }

    fun setBoxVisible(boxIndex: Int, visible: Boolean) {
        if (boxes.size > boxIndex && boxIndex >= 0) {
            (boxes[boxIndex]).visibility = when(visible){true -> View.VISIBLE; else -> View.GONE}
        }
    }

    /**
     * Returns the 0-based indexes of checked boxes in row order; with the second and fourth
     * checked it gives [1, 3].
     */
    val selectedIndexes: List<Int>
        get() = boxes.mapIndexed { i, b -> i.takeIf { b.isBoxChecked() } }.mapNotNull { it }

    fun setAllChecked(checked: Boolean) {
        for(i in boxes.indices) {
            boxes[i].apply {
                setChecked(checked)
            }
        }
    }

    /**
     * Enabling or disabling the group applies the same state to every box.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        boxes.forEach {
            it.setEnabled(enabled)
        }
    }

    /**
     * Passing null replaces each box's click listener with one that reports nothing.
     */
    fun setOnCheckioBoxChangedListener(listener: ((Int, Boolean) -> Unit)?) {
        boxes.forEachIndexed { i, b ->
            b.setOnClickListener { onBoxClicked(listener,i,it) }
        }
    }
}
