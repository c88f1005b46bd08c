/*
 * Declares the single method a Hilt component implements to inject an AccountFragment.
 */
package com.zalrolin.android.features.account;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
