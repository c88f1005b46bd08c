package com.zalrolin.android.features;

public final class ZalrolinDrawerViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must match ZalrolinDrawerViewModel's fully qualified name; keep it in step with any
    // rename.
    return "com.zalrolin.android.features.ZalrolinDrawerViewModel";
  }
}
