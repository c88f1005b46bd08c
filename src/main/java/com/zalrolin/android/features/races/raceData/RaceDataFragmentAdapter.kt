/*
 * Supplies the pages of the race data pager, one for each PPWTabs entry, chosen by the tab's
 * position. It holds the track and race identifiers and builds each page fragment with its own
 * argument object; only the pools page also receives the race key. Child fragments live in the
 * host's child fragment manager and are tied to the host's view lifecycle, so the host's view must
 * exist when the adapter is constructed.
 */
package com.zalrolin.android.features.races.raceData

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.raceData.pools.PoolsFragment
import com.zalrolin.android.features.races.raceData.pools.PoolsFragmentArgs
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragment
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragmentArgs
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragment
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragmentArgs

class RaceDataFragmentAdapter(
    private val brisCode: String,
    private val trackType: TrackType,
    private val raceNumber: Int,
    private val raceKey: String,
    host: Fragment,
): FragmentStateAdapter(host.childFragmentManager, host.viewLifecycleOwner.lifecycle) {

    override fun createFragment(position: Int): Fragment {

        return when (position) {
            PPWTabs.POOLS.position -> PoolsFragment.newInstance(
                PoolsFragmentArgs(brisCode, raceNumber, raceKey, trackType)
            )

            PPWTabs.PROBABLES.position -> ProbablesFragment.newInstance(
                ProbablesFragmentArgs(brisCode, raceNumber, trackType)
            )

            PPWTabs.WILL_PAYS.position -> WillPaysFragment.newInstance(
                WillPaysFragmentArgs(brisCode, raceNumber, trackType)
            )

            else -> throw IllegalStateException("NO Fragment exists for PPW Tab with position: $position")
        }
    }

    /**
     * The page count follows the enum size, so every position below it needs a branch in
     * createFragment to avoid the exception.
     */
    override fun getItemCount() = PPWTabs.values().size

    fun getItem(position: Int): PPWTabs {
        return PPWTabs.fromOrder(position)
    }
}
