/*
 * Single entry point the fragment component uses to fill an AccountHistoryFragment's injected
 * members.
 */
package com.zalrolin.android.features.account.accountHistory;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set AccountHistoryFragment's fields.
 */
public interface AccountHistoryFragment_GeneratedInjector {
  void injectAccountHistoryFragment(AccountHistoryFragment accountHistoryFragment);
}
