package com.zalrolin.android.features.account;

import lk.b_2;
import lk.d_2;

public final class AccountViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  public static String provide() {
    // The key module is the single source of the string; change it there.
    return d_2.d(AccountViewModel_HiltModules$KeyModule.provide());
  }
}
