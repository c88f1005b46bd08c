/*
 * TabLayout helpers that run an action only when a tab is selected, return the selected tab or
 * else the first, and list all tabs. The @JvmName functions hand on to these for Java callers.
 */
package app.util

import com.google.android.material.tabs.TabLayout

inline fun TabLayout.doOnTabSelected(crossinline onTabSelected: (tab: TabLayout.Tab) -> Unit) {
  // Each call registers a new listener alongside any already added; unselect and reselect do
  // nothing.
  val callback = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = onTabSelected.invoke(tab)
    override fun onTabUnselected(tab: TabLayout.Tab) { }
    override fun onTabReselected(tab: TabLayout.Tab) { }
  }
  addOnTabSelectedListener(callback)
}

@JvmName("doOnTabSelectedOf")
inline fun doOnTabSelected(tabLayout: TabLayout, crossinline onTabSelected: (tab: TabLayout.Tab) -> Unit) =
  tabLayout.doOnTabSelected(onTabSelected)

/**
 * With no selection, selectedTabPosition is -1 and getTabAt returns null, so the first tab is
 * used; an empty layout gives null.
 */
val TabLayout.selectedOrFirstTab: TabLayout.Tab? get() = getTabAt(selectedTabPosition) ?: getTabAt(0)

/**
 * Positions where getTabAt returns null are dropped.
 */
val TabLayout.tabs get() = (0 until tabCount).mapNotNull { getTabAt(it) }

@JvmName("selectedOrFirstTabOf")
fun TabLayout.getSelectedOrFirstTab(): TabLayout.Tab? = selectedOrFirstTab

@JvmName("selectedOrFirstTabIn")
fun getSelectedOrFirstTab(tabLayout: TabLayout): TabLayout.Tab? = tabLayout.selectedOrFirstTab

@JvmName("tabsOf")
fun TabLayout.getTabs(): List<TabLayout.Tab> = tabs
