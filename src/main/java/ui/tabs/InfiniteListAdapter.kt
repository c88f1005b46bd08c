package ui.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A [FragmentStateAdapter] that repeats its list so the pager can be scrolled endlessly.
 */
abstract class InfiniteListAdapter<T>(host: Fragment) : FragmentStateAdapter(
    host.childFragmentManager,
    host.viewLifecycleOwner.lifecycle
) {

    private var _currentList: List<T> = emptyList()

    val currentList: List<T> get() = _currentList

    val listSize get() = _currentList.size

    fun getItemAtPosition(position: Int): T {
        // Positions wrap by list size, so position 7 of a 3-item list gives item 1. An empty list
        // makes the modulo throw ArithmeticException.
        return _currentList[position % listSize]
    }

    /**
     * For 3 items this returns 2147483646, which is 715827882 copies of each item.
     */
    override fun getItemCount(): Int {
        val size = _currentList.size
        // Largest multiple of the list size, so every item repeats the same number of times
        return if (size == 0) 0 else Int.MAX_VALUE - Int.MAX_VALUE % size
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
    }

    fun submitList(list: List<T>) {
        val oldList = _currentList

        // Lists that compare equal are ignored, so no refresh and no change callback.
        if (list != oldList) {
            _currentList = list
            notifyDataSetChanged()

            onCurrentListChanged(oldList, currentList)
        }
    }
}
