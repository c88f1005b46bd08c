/*
 * Keeps a pixel scroll offset on each axis. On every layout or scroll it scraps all attached views
 * and lays out again only the cells the visible area covers. onLayoutChildren measures the first
 * item to fix the cell size and clamps the offsets. The scroll methods move the offsets within
 * bounds and call fill(), which recycles whatever it did not reuse.
 */
package com.zalrolin.android.components

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out as a grid of [spanCount] columns that scrolls both horizontally and
 * vertically. Every cell takes the size the first item measures to, so item n sits at row
 * n / spanCount and column n % spanCount.
 */
class FixedGridLayoutManager : RecyclerView.LayoutManager() {

    var spanCount: Int = 1
        set(value) {
            // Values below 1 become 1, so the row and column arithmetic never divides by zero.
            field = maxOf(1, value)
            requestLayout()
        }

    private var offsetX = 0
    private var offsetY = 0
    private var cellWidth = 0
    private var cellHeight = 0

    /**
     * Rounds up: 10 items in 3 columns give (10 + 2) / 3 = 4 rows, the last holding one item.
     */
    private val rowCount: Int
        get() = (itemCount + spanCount - 1) / spanCount

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    override fun canScrollVertically(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // With no items the offsets reset, so a later data set starts at the top-left.
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            offsetX = 0
            offsetY = 0
            return
        }
        // The first item gives the size of every cell.
        val first = recycler.getViewForPosition(0)
        addView(first)
        measureChildWithMargins(first, 0, 0)
        cellWidth = getDecoratedMeasuredWidth(first)
        cellHeight = getDecoratedMeasuredHeight(first)
        // Scrapping hands the measured view back to the recycler, so fill() can reuse it for
        // position 0.
        detachAndScrapView(first, recycler)

        // Clamped again because the item count, span count or cell size may have changed and
        // shrunk the scrollable range.
        offsetX = offsetX.coerceIn(0, maxOffsetX())
        offsetY = offsetY.coerceIn(0, maxOffsetY())
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val newOffset = (offsetX + dx).coerceIn(0, maxOffsetX())
        // Only the distance actually moved is returned, so RecyclerView sees the edge; for
        // example, offsetX 40 and dx -100 give consumed -40.
        val consumed = newOffset - offsetX
        offsetX = newOffset
        fill(recycler)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val newOffset = (offsetY + dy).coerceIn(0, maxOffsetY())
        val consumed = newOffset - offsetY
        offsetY = newOffset
        fill(recycler)
        return consumed
    }

    private fun visibleWidth() = width - paddingLeft - paddingRight

    private fun visibleHeight() = height - paddingTop - paddingBottom

    /**
     * Content narrower than the view gives 0, so there is no scrolling on that axis.
     */
    private fun maxOffsetX() = maxOf(0, spanCount * cellWidth - visibleWidth())

    private fun maxOffsetY() = maxOf(0, rowCount * cellHeight - visibleHeight())

    /**
     * Lays out the cells that intersect the visible area and recycles the rest.
     */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (cellWidth > 0 && cellHeight > 0 && itemCount > 0) {
            val firstColumn = offsetX / cellWidth
            // Integer division finds the cells that the edges fall in: with cellWidth 100, offsetX
            // 150 and a visible width of 300, columns 1 to 4 are drawn, capped at spanCount - 1.
            val lastColumn = minOf(spanCount - 1, (offsetX + visibleWidth()) / cellWidth)
            val firstRow = offsetY / cellHeight
            val lastRow = minOf(rowCount - 1, (offsetY + visibleHeight()) / cellHeight)

            for (row in firstRow..lastRow) {
                for (column in firstColumn..lastColumn) {
                    val position = row * spanCount + column
                    // The last row may be only partly filled, so positions past the end are
                    // skipped.
                    if (position >= itemCount) continue
                    val view = recycler.getViewForPosition(position)
                    addView(view)
                    measureChildWithMargins(view, 0, 0)
                    val left = paddingLeft + column * cellWidth - offsetX
                    val top = paddingTop + row * cellHeight - offsetY
                    layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
                }
            }
        }
        // Views scrapped above and not reused are recycled here; the list is copied first because
        // recycling removes entries from the scrap list.
        recycler.scrapList.toList().forEach { holder -> recycler.recycleView(holder.itemView) }
    }
}
