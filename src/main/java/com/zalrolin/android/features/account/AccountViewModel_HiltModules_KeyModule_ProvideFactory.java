/*
 * Provides the AccountViewModel key through get() and statically; a non-null check throws if the
 * value is null.
 */
package com.zalrolin.android.features.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountViewModel_HiltModules$KeyModule.provide());
  }
}
