/*
 * Exposes the TermsConditionsViewModel key through get() and statically; both paths run a non-null
 * check that throws on null.
 */
package com.zalrolin.android.features.about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TermsConditionsViewModel_HiltModules$KeyModule.provide());
  }
}
