/*
 * Declares the single call through which a PoolsFragment receives all of its injected fields.
 */
package com.zalrolin.android.features.races.raceData.pools;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set PoolsFragment's fields.
 */
public interface PoolsFragment_GeneratedInjector {
  void injectPoolsFragment(PoolsFragment poolsFragment);
}
