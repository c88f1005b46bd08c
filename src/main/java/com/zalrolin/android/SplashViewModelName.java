package com.zalrolin.android;

public final class SplashViewModelName {
  /**
   * A literal string: renaming the view model class does not update it.
   */
  public static String getViewModelClassName() {
    return "com.zalrolin.android.SplashScreenViewModel";
  }
}
