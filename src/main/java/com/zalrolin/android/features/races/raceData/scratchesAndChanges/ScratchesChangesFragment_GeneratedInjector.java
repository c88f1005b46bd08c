/*
 * Declares the single call through which a ScratchesChangesFragment receives all of its injected
 * fields.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set ScratchesChangesFragment's fields.
 */
public interface ScratchesChangesFragment_GeneratedInjector {
  void injectScratchesChangesFragment(ScratchesChangesFragment scratchesChangesFragment);
}
