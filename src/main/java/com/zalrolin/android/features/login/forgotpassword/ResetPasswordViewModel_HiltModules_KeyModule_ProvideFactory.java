package com.zalrolin.android.features.login.forgotpassword;

import injection.NullChecks;
import injection.ValueFactory;

/**
 * Delegates to the key module, whose constant string is never null.
 */
public final class ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements ValueFactory<String> {
  public static String provide() {
    return NullChecks.checkNotNull(ResetPasswordViewModel_HiltModules$KeyModule.provide());
  }
}
