/*
 * Exposes the RewardsViewModel key through a Dagger Factory<String>. Both get() and the static
 * provide() return the same string, which is checked for null first.
 */
package com.zalrolin.android.features.account.rewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the key after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RewardsViewModel_HiltModules$KeyModule.provide());
  }
}
