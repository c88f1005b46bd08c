/*
 * Supplies the past performances view model's fully qualified class name as a string key.
 */
package com.zalrolin.android.features.races.dalteria;

public final class PastPerformancesViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.races.dalteria.PastPerformancesViewModel";
  }
}
