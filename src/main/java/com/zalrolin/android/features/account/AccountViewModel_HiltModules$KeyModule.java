/*
 * Returns AccountViewModel's fully qualified class name as a fixed key string.
 */
package com.zalrolin.android.features.account;

public final class AccountViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.account.AccountViewModel";
  }
}
