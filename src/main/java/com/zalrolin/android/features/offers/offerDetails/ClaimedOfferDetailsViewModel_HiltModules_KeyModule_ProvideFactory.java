package com.zalrolin.android.features.offers.offerDetails;

import injection.NullChecks;
import injection.ValueFactory;

/**
 * Delegates to the key module, whose constant string is never null.
 */
public final class ClaimedOfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements ValueFactory<String> {
  public static String provide() {
    return NullChecks.checkNotNull(ClaimedOfferDetailsViewModel_HiltModules$KeyModule.provide());
  }
}
