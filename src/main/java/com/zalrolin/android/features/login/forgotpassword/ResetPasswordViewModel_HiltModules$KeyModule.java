package com.zalrolin.android.features.login.forgotpassword;

/**
 * Returns a constant matching this view model's package and class name.
 */
public final class ResetPasswordViewModel_HiltModules$KeyModule {
  // Key under which the view model is registered.
  public static String provide() {
    return "com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel";
  }
}
