/*
 * Exposes the FundingMethodListViewModel key through a Dagger Factory<String>. The instance get()
 * delegates to the static provide(), so both return the same string, checked for null.
 */
package com.zalrolin.android.features.funding.fundingMethodList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundingMethodListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

    /**
     * Returns the key after passing it through Preconditions.checkNotNullFromProvides.
     */
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(FundingMethodListViewModel_HiltModules$KeyModule.provide());
    }
}
