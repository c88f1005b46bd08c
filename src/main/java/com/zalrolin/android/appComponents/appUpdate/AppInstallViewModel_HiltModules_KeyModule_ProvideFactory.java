/*
 * Exposes the AppInstallViewModel key through get() and statically; both paths pass it through a
 * non-null check that throws on null.
 */
package com.zalrolin.android.appComponents.appUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInstallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppInstallViewModel_HiltModules$KeyModule.provide());
  }
}
