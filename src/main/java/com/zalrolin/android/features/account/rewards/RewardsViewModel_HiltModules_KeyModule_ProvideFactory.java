package com.zalrolin.android.features.account.rewards;

import lk.b_2;
import lk.d_2;

public final class RewardsViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  /**
   * Returns the key after passing it through d_2.d.
   */
  public static String provide() {
    return d_2.d(RewardsViewModel_HiltModules$KeyModule.provide());
  }
}
