package com.zalrolin.android.features.offers.offersList;

import injection.NullChecks;
import injection.ValueFactory;

/**
 * Delegates to the key module, whose constant string is never null.
 */
public final class AllOffersItemViewModel_HiltModules_KeyModule_ProvideFactory implements ValueFactory<String> {
  public static String provide() {
    return NullChecks.checkNotNull(AllOffersItemViewModel_HiltModules$KeyModule.provide());
  }
}
