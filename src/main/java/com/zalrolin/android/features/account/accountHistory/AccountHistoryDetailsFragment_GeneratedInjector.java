/*
 * Declares the method Hilt_AccountHistoryDetailsFragment calls on its component to inject the
 * fragment.
 */
package com.zalrolin.android.features.account.accountHistory;

public interface AccountHistoryDetailsFragment_GeneratedInjector {
  void injectAccountHistoryDetailsFragment(
      AccountHistoryDetailsFragment accountHistoryDetailsFragment);
}
