/*
 * Declares the single method through which a fragment component sets the injected fields of
 * FundingMethodFragment.
 */
package com.zalrolin.android.features.funding.fundingMethod;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set FundingMethodFragment's fields.
 */
public interface FundingMethodFragment_GeneratedInjector {
  void injectFundingMethodFragment(FundingMethodFragment fundingMethodFragment);
}
