package com.zalrolin.android.features.account.accountHistory;

import lk.b_2;
import lk.d_2;

public final class AccountHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  public static String provide() {
    // This delegates to the key module so both return the same text.
    return d_2.d(AccountHistoryDetailsViewModel_HiltModules$KeyModule.provide());
  }
}
