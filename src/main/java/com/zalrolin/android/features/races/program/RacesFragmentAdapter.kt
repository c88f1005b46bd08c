/*
 * Gives ViewPager2 one RaceFragment per race, building each page's arguments from that race's
 * fields. Pages live in the host's child fragment manager, tied to the lifecycle of the host's
 * view, so the adapter has to be built while that view exists.
 */
package com.zalrolin.android.features.races.program

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.features.races.program.race.RaceFragment
import com.zalrolin.android.features.races.program.race.RaceFragmentArgs
import app.racing.Race
import app.util.empty

class RacesFragmentAdapter(
    private var races: List<Race>,
    host: Fragment,
    private val programSection: ProgramSection
) : FragmentStateAdapter(host.childFragmentManager, host.viewLifecycleOwner.lifecycle) {

    /**
     * This starts true and is cleared by the first createFragment call, whatever position that
     * call is for. It is never reset, so any page created afterwards, including one recreated
     * later, gets no program section.
     */
    private var isFirstFragmentCreation = true

    override fun getItemCount(): Int {
        return races.size
    }

    override fun createFragment(position: Int): Fragment {
        races[position].apply {
            // A null country becomes an empty string, so the arguments never carry a null country.
            var fragmentArgs = RaceFragmentArgs(
                track,
                raceKey,
                raceDate,
                trackType,
                race,
                raceStatus = raceStatus,
                isNorthAmericanThoroughbred = isThoroughbredInNorthAmerica,
                country = country ?: String.empty()
            )

            // Only the first fragment created by this adapter gets the program section
            fragmentArgs = if (isFirstFragmentCreation) {
                isFirstFragmentCreation = false

                fragmentArgs.copy(programSection = programSection)
            } else {
                fragmentArgs
            }

            return RaceFragment.createInstance(fragmentArgs)
        }
    }
}
