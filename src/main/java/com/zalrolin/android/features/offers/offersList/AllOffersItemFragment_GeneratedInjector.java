/*
 * Cast target for injecting an AllOffersItemFragment from its component.
 */
package com.zalrolin.android.features.offers.offersList;

public interface AllOffersItemFragment_GeneratedInjector {
  void injectAllOffersItemFragment(AllOffersItemFragment allOffersItemFragment);
}
