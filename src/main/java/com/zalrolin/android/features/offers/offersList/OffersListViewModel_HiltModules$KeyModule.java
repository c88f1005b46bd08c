package com.zalrolin.android.features.offers.offersList;

/**
 * Returns a constant equal to the view model's package and class name.
 */
public final class OffersListViewModel_HiltModules$KeyModule {
  // Key under which the view model is registered.
  public static String provide() {
    return "com.zalrolin.android.features.offers.offersList.OffersListViewModel";
  }
}
