/*
 * Gives this screen an actionHome entry that returns the navigation action HomeFragmentDirections
 * provides for going home.
 */
package com.zalrolin.android.features.races.todaysRaces

import androidx.navigation.NavDirections
import com.zalrolin.android.HomeFragmentDirections

class TodaysRacesFragmentDirections {
    companion object {
        fun actionHome(): NavDirections {
            return HomeFragmentDirections.actionToHome()
        }
    }
}
