/*
 * One void method that takes a DetailsFragment, so injection works by setting fields on that
 * instance.
 */
package com.zalrolin.android.features.races.raceData.details;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set DetailsFragment's fields.
 */
public interface DetailsFragment_GeneratedInjector {
  void injectDetailsFragment(DetailsFragment detailsFragment);
}
