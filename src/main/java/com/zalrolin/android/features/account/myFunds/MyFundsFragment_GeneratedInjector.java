/*
 * Declares the one method a generated component uses to inject dependencies into a
 * MyFundsFragment.
 */
package com.zalrolin.android.features.account.myFunds;

public interface MyFundsFragment_GeneratedInjector {
  void injectMyFundsFragment(MyFundsFragment myFundsFragment);
}
