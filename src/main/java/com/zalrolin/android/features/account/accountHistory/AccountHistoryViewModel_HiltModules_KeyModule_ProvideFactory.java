/*
 * Exposes the AccountHistoryViewModel key through get() and the static provide(); both paths
 * null-check it and throw on null.
 */
package com.zalrolin.android.features.account.accountHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountHistoryViewModel_HiltModules$KeyModule.provide());
  }
}
