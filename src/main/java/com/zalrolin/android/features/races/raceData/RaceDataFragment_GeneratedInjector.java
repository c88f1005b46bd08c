/*
 * Declares one method, which Hilt_RaceDataFragment.inject calls after setting its injected flag.
 */
package com.zalrolin.android.features.races.raceData;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set RaceDataFragment's fields.
 */
public interface RaceDataFragment_GeneratedInjector {
  void injectRaceDataFragment(RaceDataFragment raceDataFragment);
}
