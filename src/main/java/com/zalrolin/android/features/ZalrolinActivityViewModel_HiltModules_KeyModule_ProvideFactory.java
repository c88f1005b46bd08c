package com.zalrolin.android.features;

import lk.b_2;
import lk.d_2;

public final class ZalrolinActivityViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  public static String provide() {
    // This delegates to the key module, so the string is changed there only.
    return d_2.d(ZalrolinActivityViewModel_HiltModules$KeyModule.provide());
  }
}
