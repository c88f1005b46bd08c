/*
 * Exposes the EvtaVio ViewModel key through Dagger's Factory interface. get forwards to the static
 * provide, which null-checks the key module's constant.
 */
package com.zalrolin.android.ui.evtavio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvtaVioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Fails with an exception if the key module ever returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(EvtaVioViewModel_HiltModules$KeyModule.provide());
  }
}
