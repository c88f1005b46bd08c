package com.zalrolin.android.features.account.accountHistory;

import lk.b_2;
import lk.d_2;

public final class AccountHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
  public static String provide() {
    // The value comes from the key module only; edit the string there.
    return d_2.d(AccountHistoryViewModel_HiltModules$KeyModule.provide());
  }
}
