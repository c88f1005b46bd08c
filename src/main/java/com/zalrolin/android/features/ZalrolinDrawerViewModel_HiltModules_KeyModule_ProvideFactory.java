/*
 * Offers the ZalrolinDrawerViewModel key through get() and statically; a non-null check throws if
 * it is ever null.
 */
package com.zalrolin.android.features;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZalrolinDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ZalrolinDrawerViewModel_HiltModules$KeyModule.provide());
  }
}
