/*
 * Holds a set of SyncRequest values and, as an item touch listener, claims the shared driving slot
 * on each ACTION_DOWN. ScrollListener reads that slot, so only the requests of the last-touched
 * controller are replayed.
 */
package recyclersync

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Holds the syncs of one list. A touch on the list makes it the one that drives its targets, and
 * stops any scroll the targets still run.
 */
class SyncController : RecyclerView.SimpleOnItemTouchListener() {
    private val requests = mutableSetOf<SyncRequest>()

    /**
     * requests is a set and SyncRequest is a data class, so adding an equal request again changes
     * nothing and returns false.
     */
    fun addSync(request: SyncRequest): Boolean = requests.add(request)

    fun hasSync(request: SyncRequest): Boolean = requests.contains(request)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            driving = WeakReference(this)
            requests.forEach { it.target.stopScroll() }
        }
        return false
    }

    internal fun syncsOf(source: RecyclerView): List<SyncRequest> = requests.filter { it.source === source }

    companion object {
        /**
         * A single slot shared by every controller. The weak reference does not keep the
         * last-touched controller alive.
         */
        internal var driving: WeakReference<SyncController>? = null
    }
}
