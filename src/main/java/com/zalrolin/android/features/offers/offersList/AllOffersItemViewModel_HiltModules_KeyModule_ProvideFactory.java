/*
 * Supplies the view model key from the key module and fails if it were null.
 */
package com.zalrolin.android.features.offers.offersList;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AllOffersItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * get() delegates here, so both paths return the same checked string.
   */
  public static String provide() {
    return Preconditions.checkNotNull(AllOffersItemViewModel_HiltModules$KeyModule.provide());
  }
}
