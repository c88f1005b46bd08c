package com.zalrolin.android.features.offers.offerDetails;

import injection.NullChecks;
import injection.ValueFactory;

/**
 * Delegates to the key module, whose constant string is never null.
 */
public final class OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements ValueFactory<String> {
  public static String provide() {
    return NullChecks.checkNotNull(OfferDetailsViewModel_HiltModules$KeyModule.provide());
  }
}
