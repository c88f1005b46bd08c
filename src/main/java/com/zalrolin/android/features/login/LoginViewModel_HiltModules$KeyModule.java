/*
 * Returns a fixed string equal to the fully qualified LoginViewModel class name.
 */
package com.zalrolin.android.features.login;

public final class LoginViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.login.LoginViewModel";
  }
}
