/*
 * A RecyclerView that, at construction, registers a SyncController as item-touch listener and a
 * ScrollListener as scroll listener. It pairs itself with other instances through SyncRequest
 * values built from this view, a target view and a horizontal sync value.
 */
package com.zalrolin.android.components.syncedRecyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import recyclersync.ScrollListener
import recyclersync.SyncController
import recyclersync.SyncRequest

class SyncedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val syncController = SyncController()
    internal val scrollListener = ScrollListener()

    /**
     * Runs after both property initializers, so both listeners are already built.
     */
    init { addOnItemTouchListener(syncController); addOnScrollListener(scrollListener) }

    /**
     * Checks for an existing sync first, so a repeated request returns false without calling
     * addSync; otherwise the result is whatever addSync reports.
     */
    fun trySyncWith(target: SyncedRecyclerView,
                    syncValueHorizontal: Int): Boolean {
        return if (!isSyncedWith(target, syncValueHorizontal))
            syncController.addSync(SyncRequest(this, target, syncValueHorizontal))
        else false
    }

    fun isSyncedWith(target: SyncedRecyclerView,
                     syncValueHorizontal: Int): Boolean {
        return syncController.hasSync(SyncRequest(this, target, syncValueHorizontal))
    }

    companion object {
        private val MODE_PRIMARY = 1

        val modePrimary: Int
            get() = MODE_PRIMARY
        private val MODE_SECONDARY = 2

        val modeSecondary: Int
            get() = MODE_SECONDARY
    }
}
