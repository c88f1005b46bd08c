/*
 * Declares the single call through which a ProbablesFragment receives all of its injected fields.
 */
package com.zalrolin.android.features.races.raceData.probables;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set ProbablesFragment's fields.
 */
public interface ProbablesFragment_GeneratedInjector {
  void injectProbablesFragment(ProbablesFragment probablesFragment);
}
