/*
 * Declares the single call through which a TodaysRacesFragment receives all of its injected
 * fields.
 */
package com.zalrolin.android.features.races.todaysRaces;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set TodaysRacesFragment's fields.
 */
public interface TodaysRacesFragment_GeneratedInjector {
  void injectTodaysRacesFragment(TodaysRacesFragment todaysRacesFragment);
}
