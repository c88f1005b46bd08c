/*
 * Exposes the LoginGraphViewModel key through a Dagger Factory<String>. Both get() and the static
 * provide() yield the same string after a null check.
 */
package com.zalrolin.android.features.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the key after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginGraphViewModel_HiltModules$KeyModule.provide());
  }
}
