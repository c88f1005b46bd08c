/*
 * Returns a fixed string, AccountHistoryViewModel's qualified class name, which serves as its view
 * model key.
 */
package com.zalrolin.android.features.account.accountHistory;

public final class AccountHistoryViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.account.accountHistory.AccountHistoryViewModel";
  }
}
