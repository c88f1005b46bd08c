/*
 * Declares one method, which Hilt_RaceFragment.inject calls after setting its injected flag.
 */
package com.zalrolin.android.features.races.program.race;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set RaceFragment's fields.
 */
public interface RaceFragment_GeneratedInjector {
  void injectRaceFragment(RaceFragment raceFragment);
}
