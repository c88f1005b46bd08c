/*
 * Keeps a TabLayout showing one tab per list item in step with a ViewPager2 whose
 * InfiniteListAdapter repeats that list, mapping pager positions to tabs by position modulo list
 * size. attach installs three listeners: a page callback that moves and selects tabs as the pager
 * scrolls, a tab listener that scrolls the pager to the chosen item within its current repetition,
 * and an adapter observer that rebuilds the tabs on any data change. attach must come after the
 * pager has its adapter and cannot run twice without a detach in between, and detach must follow a
 * prior attach.
 */
package ui.tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference

/**
 * A mediator to link a [com.google.android.material.tabs.TabLayout] with a [androidx.viewpager2.widget.ViewPager2]
 * whose adapter is an [InfiniteListAdapter], showing one tab per list item. The strategy for configuring the tabs
 * is delegated to a provided [TabLayoutMediator.TabConfigurationStrategy] instance.
 *
 * @see com.google.android.material.tabs.TabLayoutMediator
 */
class PagerTabMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val tabConfigurator: TabLayoutMediator.TabConfigurationStrategy? = null
) {

    /**
     * Set only while attached; when it is null, populateTabs just clears the tabs.
     */
    private var adapter: InfiniteListAdapter<*>? = null
    /**
     * Makes a second attach fail until detach resets it.
     */
    private var isAttached = false

    private var tabSelectedListener: TabSelectedListener? = null
    private var pageCallback: PageChangeCallback? = null
    private var adapterObserver: AdapterDataListener? = null

    /**
     * Rebuilds every tab from scratch, letting tabConfigurator style each one by its list index.
     */
    private fun populateTabs() {
        tabLayout.removeAllTabs()
        val adapter = adapter ?: return
        val size = adapter.listSize
        repeat(size) {
            val tab = tabLayout.newTab()
            tabConfigurator?.onConfigureTab(tab, it)

            // Tabs are added unselected so the selection below alone decides which tab is current.
            tabLayout.addTab(tab, false)
        }

        if (size > 0) {
            // One tab exists per item here, so lastItem is size - 1 and the clamped index stays in
            // range.
            val lastItem = tabLayout.tabCount - 1
            // E.g. size 3 and currentItem 7 give tab 1.
            val currentItem = (viewPager.currentItem % size).coerceAtMost(lastItem)
            if (currentItem != tabLayout.selectedTabPosition) {
                tabLayout.selectTab(tabLayout.getTabAt(currentItem))
            }
        }
    }

    fun attach() {
        check(!isAttached) { "TabLayoutMediator is already attached" }
        val adapter = viewPager.adapter
        // Tab positions rely on the adapter's listSize, so only an InfiniteListAdapter is
        // accepted.
        check(adapter is InfiniteListAdapter<*>) { "ViewPager adapter is not an InfiniteScrollingStateAdapter." }

        this.adapter = viewPager.adapter as? InfiniteListAdapter<*>
        check(this.adapter != null) { "TabLayoutMediator attached before ViewPager2 has an adapter" }
        isAttached = true

        // Keeps the tab indicator and selection in step with pager scrolling.
        pageCallback = PageChangeCallback(tabLayout).also {
            viewPager.registerOnPageChangeCallback(it)
        }

        // When we select a tab, we need to move the ViewPager2 to display the corresponding item
        tabSelectedListener = TabSelectedListener(viewPager).also {
            tabLayout.addOnTabSelectedListener(it)
        }

        // Now we'll populate ourselves from the pager adapter, adding an observer
        adapterObserver = AdapterDataListener()
        // The instance is kept so detach can unregister this same observer.
        adapter.registerAdapterDataObserver(adapterObserver!!)

        // Runs after the tab listener is registered, so the selection reaches TabSelectedListener;
        // it resolves to the pager's own item, e.g. size 3, item 7: 7 / 3 * 3 + 1 = 7, so the
        // pager does not move.
        populateTabs()

        // Now update the scroll position to match the ViewPager2's current item
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)
    }

    /**
     * Reverses attach; the page callback must exist, so this needs a prior attach.
     */
    fun detach() {
        adapter?.apply {
            unregisterAdapterDataObserver(adapterObserver!!)
            adapterObserver = null
        }
        tabSelectedListener?.let {
            tabLayout.removeOnTabSelectedListener(it)
        }
        viewPager.unregisterOnPageChangeCallback(pageCallback!!)
        tabSelectedListener = null
        pageCallback = null
        adapter = null
        isAttached = false
    }

    /**
     * Any adapter change, including submitList's notifyDataSetChanged, rebuilds the whole tab row
     * instead of patching the affected range.
     */
    private inner class AdapterDataListener : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            populateTabs()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            populateTabs()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            populateTabs()
        }
    }

    // A TabLayout.OnTabSelectedListener to update the corresponding
    // ViewPager2
    private class TabSelectedListener(private val viewPager: ViewPager2) : TabLayout.OnTabSelectedListener {
        /**
         * Stays in the pager's current repetition and jumps to the tab's item in it: listSize 4,
         * currentItem 10, tab 3 gives 10 / 4 * 4 + 3 = 11. Without an InfiniteListAdapter the tab
         * position is used as is.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            val adapter = viewPager.adapter as? InfiniteListAdapter<*>
            val targetPosition = (adapter?.let {
                viewPager.currentItem / it.listSize * it.listSize + tab.position
            } ?: tab.position)
            viewPager.setCurrentItem(targetPosition, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // No-op
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // No-op
        }
    }

    /**
     * Remembers the last two scroll states to tell a user drag from a programmatic page jump, and
     * holds the layout weakly.
     */
    private inner class PageChangeCallback internal constructor(tabLayout: TabLayout) :
        ViewPager2.OnPageChangeCallback() {

        /**
         * 0 is ViewPager2.SCROLL_STATE_IDLE, so both states start idle.
         */
        private var previousState: Int = 0
        private var currentState: Int = 0
        private val layoutRef: WeakReference<TabLayout> = WeakReference(tabLayout)

        init {
            reset()
        }

        fun reset() {
            previousState = 0
            currentState = previousState
        }

        /**
         * Shifting current into previous lets a settle be traced back to a drag or to an idle
         * jump.
         */
        override fun onPageScrollStateChanged(state: Int) {
            previousState = currentState
            currentState = state
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Maps the repeating pager position to a tab, e.g. page 12 with 5 tabs scrolls under
            // tab 2.
            val tabPosition = position % this@PagerTabMediator.tabLayout.tabCount

            layoutRef.get()?.apply {
                // Tab text follows the scroll unless settling without a drag, and the indicator
                // unless settling from idle, so programmatic jumps are left to onPageSelected.
                setScrollPosition(
                    tabPosition,
                    positionOffset,
                    currentState != ViewPager2.SCROLL_STATE_SETTLING
                            || previousState == ViewPager2.SCROLL_STATE_DRAGGING,
                    currentState != ViewPager2.SCROLL_STATE_SETTLING
                            || previousState != ViewPager2.SCROLL_STATE_IDLE
                )
            }
        }

        /**
         * Selects the matching tab, moving the indicator directly when idle or when a settle began
         * from idle.
         */
        override fun onPageSelected(position: Int) {
            val pagerReference = layoutRef.get() ?: return
            val tabReference = pagerReference.selectedTabPosition

            val modPosition = position % pagerReference.tabCount

            val tabCount = pagerReference.tabCount
            if (tabReference != modPosition && modPosition < tabCount) {
                pagerReference.selectTab(
                    pagerReference.getTabAt(modPosition),
                    currentState == ViewPager2.SCROLL_STATE_IDLE || currentState == ViewPager2.SCROLL_STATE_SETTLING && previousState == ViewPager2.SCROLL_STATE_IDLE
                )
            }
        }
    }
}
