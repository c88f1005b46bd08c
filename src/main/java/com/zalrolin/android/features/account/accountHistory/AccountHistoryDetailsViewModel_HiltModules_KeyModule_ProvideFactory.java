/*
 * Exposes the AccountHistoryDetailsViewModel key through get() and the static provide(); both
 * paths null-check it and throw on null.
 */
package com.zalrolin.android.features.account.accountHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountHistoryDetailsViewModel_HiltModules$KeyModule.provide());
  }
}
