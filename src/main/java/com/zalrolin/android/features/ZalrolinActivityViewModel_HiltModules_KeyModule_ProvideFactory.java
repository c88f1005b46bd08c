/*
 * Provides the ZalrolinActivityViewModel key string through get() and statically; both paths
 * null-check it, which throws on null.
 */
package com.zalrolin.android.features;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZalrolinActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ZalrolinActivityViewModel_HiltModules$KeyModule.provide());
  }
}
