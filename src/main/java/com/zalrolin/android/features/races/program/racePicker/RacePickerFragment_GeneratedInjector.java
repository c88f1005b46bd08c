/*
 * Declares one method, which Hilt_RacePickerFragment.inject calls after setting its injected flag.
 */
package com.zalrolin.android.features.races.program.racePicker;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set RacePickerFragment's fields.
 */
public interface RacePickerFragment_GeneratedInjector {
  void injectRacePickerFragment(RacePickerFragment racePickerFragment);
}
