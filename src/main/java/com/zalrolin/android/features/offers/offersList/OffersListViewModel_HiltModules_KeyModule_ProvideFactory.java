package com.zalrolin.android.features.offers.offersList;

import injection.NullChecks;
import injection.ValueFactory;

/**
 * Delegates to the key module, whose constant string is never null.
 */
public final class OffersListViewModel_HiltModules_KeyModule_ProvideFactory implements ValueFactory<String> {
  public static String provide() {
    return NullChecks.checkNotNull(OffersListViewModel_HiltModules$KeyModule.provide());
  }
}
