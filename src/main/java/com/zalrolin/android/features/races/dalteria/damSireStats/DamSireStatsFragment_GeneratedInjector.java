/*
 * Declares one method that injects dependencies into a DamSireStatsFragment.
 */
package com.zalrolin.android.features.races.dalteria.damSireStats;

public interface DamSireStatsFragment_GeneratedInjector {
  void injectDamSireStatsFragment(DamSireStatsFragment damSireStatsFragment);
}
