/*
 * Cast target for injecting an OfferDetailsFragment from its component.
 */
package com.zalrolin.android.features.offers.offerDetails;

public interface OfferDetailsFragment_GeneratedInjector {
  void injectOfferDetailsFragment(OfferDetailsFragment offerDetailsFragment);
}
