/*
 * Declares the single method through which a fragment component sets RegistrationFragment's
 * injected fields on request.
 */
package com.zalrolin.android.features.login.registration;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set RegistrationFragment's fields.
 */
public interface RegistrationFragment_GeneratedInjector {
  void injectRegistrationFragment(RegistrationFragment registrationFragment);
}
