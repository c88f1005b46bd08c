/*
 * Returns TermsConditionsViewModel's qualified class name as a fixed key string.
 */
package com.zalrolin.android.features.about;

public final class TermsConditionsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.about.TermsConditionsViewModel";
  }
}
