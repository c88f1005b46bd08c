package recyclersync

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls of [source] are replayed on [target]: vertically for mode 1 (primary), horizontally for
 * mode 2 (secondary).
 */
data class SyncRequest(val source: RecyclerView, val target: RecyclerView, val mode: Int)
