/*
 * Declares one method that injects dependencies into a GreyhoundStatsFragment.
 */
package com.zalrolin.android.features.races.dalteria;

public interface GreyhoundStatsFragment_GeneratedInjector {
  void injectGreyhoundStatsFragment(GreyhoundStatsFragment greyhoundStatsFragment);
}
