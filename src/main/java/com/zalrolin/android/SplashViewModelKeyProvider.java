package com.zalrolin.android;

public final class SplashViewModelKeyProvider implements lk.b_2<String> {
  public static String getViewModelKey() {
    // Derived from SplashViewModelName on every call. The two change together.
    return lk.d_2.d(SplashViewModelName.getViewModelClassName());
  }
}
