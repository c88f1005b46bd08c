package com.zalrolin.android.features.offers.offerDetails;

/**
 * Returns a constant equal to the view model's package and class name.
 */
public final class ClaimedOfferDetailsViewModel_HiltModules$KeyModule {
  // Key under which the view model is registered.
  public static String provide() {
    return "com.zalrolin.android.features.offers.offerDetails.ClaimedOfferDetailsViewModel";
  }
}
