/*
 * Declares the single method a component uses to set LoginActivity's injected members.
 */
package com.zalrolin.android.features.login;

/**
 * The activity component implements this type; inject() in Hilt_LoginActivity casts to it.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
