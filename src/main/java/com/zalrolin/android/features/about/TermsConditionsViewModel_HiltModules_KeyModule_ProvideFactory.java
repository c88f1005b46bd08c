package com.zalrolin.android.features.about;

import lk.b_2;
import lk.d_2;

public final class TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  public static String provide() {
    // This delegates to the key module, so the string lives in one place.
    return d_2.d(TermsConditionsViewModel_HiltModules$KeyModule.provide());
  }
}
