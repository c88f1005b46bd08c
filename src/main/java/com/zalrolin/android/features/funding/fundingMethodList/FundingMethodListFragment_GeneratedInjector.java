/*
 * Declares the single method through which a fragment component sets the injected fields of
 * FundingMethodListFragment instances.
 */
package com.zalrolin.android.features.funding.fundingMethodList;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set FundingMethodListFragment's fields.
 */
public interface FundingMethodListFragment_GeneratedInjector {
  void injectFundingMethodListFragment(FundingMethodListFragment fundingMethodListFragment);
}
