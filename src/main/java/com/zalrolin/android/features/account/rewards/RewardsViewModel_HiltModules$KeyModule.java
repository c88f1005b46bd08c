/*
 * Returns a fixed string equal to the fully qualified RewardsViewModel class name.
 */
package com.zalrolin.android.features.account.rewards;

public final class RewardsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.account.rewards.RewardsViewModel";
  }
}
