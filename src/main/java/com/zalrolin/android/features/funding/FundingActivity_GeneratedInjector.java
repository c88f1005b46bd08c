/*
 * Declares the one method a component uses to fill in FundingActivity's injected members.
 */
package com.zalrolin.android.features.funding;

/**
 * The activity component implements this type; inject() in Hilt_FundingActivity casts to it.
 */
public interface FundingActivity_GeneratedInjector {
  void injectFundingActivity(FundingActivity fundingActivity);
}
