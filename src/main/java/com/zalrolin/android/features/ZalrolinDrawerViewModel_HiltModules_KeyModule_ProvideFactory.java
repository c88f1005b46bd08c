package com.zalrolin.android.features;

import lk.b_2;
import lk.d_2;

public final class ZalrolinDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  public static String provide() {
    // The value comes only from the key module, so the string is edited there.
    return d_2.d(ZalrolinDrawerViewModel_HiltModules$KeyModule.provide());
  }
}
