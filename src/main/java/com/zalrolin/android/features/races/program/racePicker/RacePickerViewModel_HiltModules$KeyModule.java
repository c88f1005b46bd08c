/*
 * Supplies the race picker view model's fully qualified class name as a string key for lookup.
 */
package com.zalrolin.android.features.races.program.racePicker;

public final class RacePickerViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel";
  }
}
