/*
 * Declares one method that injects dependencies into a JockeyTrainerFragment.
 */
package com.zalrolin.android.features.races.dalteria.jockeyStats;

public interface JockeyTrainerFragment_GeneratedInjector {
  void injectJockeyTrainerFragment(JockeyTrainerFragment jockeyTrainerFragment);
}
