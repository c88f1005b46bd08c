/*
 * The key is a fixed literal, so moving or renaming TodaysRacesViewModel without changing it
 * leaves the key stale.
 */
package com.zalrolin.android.features.races.todaysRaces;

/**
 * Returns the ViewModel's fully qualified class name, which Hilt uses as its key.
 */
public final class TodaysRacesViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.todaysRaces.TodaysRacesViewModel";
  }
}
