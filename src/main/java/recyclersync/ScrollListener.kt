/*
 * Each scroll of a list is applied to the targets of the driving controller's requests for that
 * list. Mode 1 copies dy, mode 2 copies dx, and any other mode does nothing.
 */
package recyclersync

import androidx.recyclerview.widget.RecyclerView

/**
 * Replays the scroll of the list the user drives on the lists it is synced with.
 */
class ScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // scrollBy on a target fires that target's own onScrolled. syncsOf matches only requests
        // whose source is that target, so a one-way sync does not echo back.
        SyncController.driving?.get()?.syncsOf(recyclerView)?.forEach {
            when (it.mode) {
                1 -> it.target.scrollBy(0, dy)
                2 -> it.target.scrollBy(dx, 0)
            }
        }
    }
}
