/*
 * Returns a fixed string equal to the fully qualified MyFundsViewModel class name.
 */
package com.zalrolin.android.features.account.myFunds;

public final class MyFundsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.account.myFunds.MyFundsViewModel";
  }
}
