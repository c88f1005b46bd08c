/*
 * Returns a fixed string, AccountHistoryDetailsViewModel's qualified class name, which serves as
 * its view model key.
 */
package com.zalrolin.android.features.account.accountHistory;

public final class AccountHistoryDetailsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.account.accountHistory.AccountHistoryDetailsViewModel";
  }
}
