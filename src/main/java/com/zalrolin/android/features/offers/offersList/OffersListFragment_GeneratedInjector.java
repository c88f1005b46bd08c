/*
 * Declares the single method a fragment component uses to set OffersListFragment's injected
 * fields.
 */
package com.zalrolin.android.features.offers.offersList;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set OffersListFragment's fields.
 */
public interface OffersListFragment_GeneratedInjector {
  void injectOffersListFragment(OffersListFragment offersListFragment);
}
