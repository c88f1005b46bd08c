package com.zalrolin.android;

public final class SplashViewModelKeyProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    // Derived from SplashViewModelName on every call. The two change together.
    return dagger.internal.Preconditions.checkNotNullFromProvides(SplashViewModelName.getViewModelClassName());
  }
}
