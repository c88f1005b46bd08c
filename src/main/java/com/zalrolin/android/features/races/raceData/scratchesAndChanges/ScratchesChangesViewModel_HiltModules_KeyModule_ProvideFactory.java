/*
 * Supplies ScratchesChangesViewModel's key string as a factory: get() delegates to the static
 * provide(), which returns the key module's literal after a non-null check.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScratchesChangesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Fails with an exception if the key module ever returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(ScratchesChangesViewModel_HiltModules$KeyModule.provide());
  }
}
