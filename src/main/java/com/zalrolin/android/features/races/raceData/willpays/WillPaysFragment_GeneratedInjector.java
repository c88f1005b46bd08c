/*
 * Declares the single call through which a WillPaysFragment receives all of its injected fields.
 */
package com.zalrolin.android.features.races.raceData.willpays;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set WillPaysFragment's fields.
 */
public interface WillPaysFragment_GeneratedInjector {
  void injectWillPaysFragment(WillPaysFragment willPaysFragment);
}
