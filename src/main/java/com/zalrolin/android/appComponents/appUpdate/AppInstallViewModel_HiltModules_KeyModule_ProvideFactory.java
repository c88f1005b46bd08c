package com.zalrolin.android.appComponents.appUpdate;

import lk.b_2;
import lk.d_2;

public final class AppInstallViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  public static String provide() {
    // The key module is the only source of the value, so edit the string there and not here.
    return d_2.d(AppInstallViewModel_HiltModules$KeyModule.provide());
  }
}
