/*
 * One static method that returns a fixed string; nothing is stored, computed or looked up.
 */
package com.zalrolin.android.ui.auth.registration;

/**
 * Returns the ViewModel's fully qualified class name, which Hilt uses as its key.
 */
public final class RegistrationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.auth.registration.RegistrationViewModel";
  }
}
