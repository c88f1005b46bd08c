/*
 * Declares the one method through which a fragment component fills LoginFragment's injected
 * fields.
 */
package com.zalrolin.android.features.login;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set LoginFragment's fields.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
