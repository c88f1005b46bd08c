/*
 * Declares one method that injects dependencies into a HorseStatsFragment.
 */
package com.zalrolin.android.features.races.dalteria.horseStats;

public interface HorseStatsFragment_GeneratedInjector {
  void injectHorseStatsFragment(HorseStatsFragment horseStatsFragment);
}
