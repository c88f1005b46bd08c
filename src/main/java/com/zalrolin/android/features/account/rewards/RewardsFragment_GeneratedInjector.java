/*
 * Single entry point the component uses to fill a RewardsFragment's injected members.
 */
package com.zalrolin.android.features.account.rewards;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set RewardsFragment's fields.
 */
public interface RewardsFragment_GeneratedInjector {
  void injectRewardsFragment(RewardsFragment rewardsFragment);
}
