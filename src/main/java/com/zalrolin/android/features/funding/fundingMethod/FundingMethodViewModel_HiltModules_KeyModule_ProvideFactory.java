/*
 * Exposes the FundingMethodViewModel key through a Dagger Factory<String>. The instance get()
 * delegates to the static provide(), so both return the same null-checked string.
 */
package com.zalrolin.android.features.funding.fundingMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundingMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

    /**
     * Returns the key after passing it through Preconditions.checkNotNullFromProvides.
     */
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(FundingMethodViewModel_HiltModules$KeyModule.provide());
    }
}
