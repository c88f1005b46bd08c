package com.zalrolin.android.features;

public final class ZalrolinActivityViewModel_HiltModules$KeyModule {
  /**
   * The string must equal ZalrolinActivityViewModel's fully qualified name, so it needs updating
   * if that class moves.
   */
  public static String provide() {
    return "com.zalrolin.android.features.ZalrolinActivityViewModel";
  }
}
