package com.zalrolin.android;

public interface SplashScreenInjector {

  /**
   * Called from InjectableActivity.inject, at most once per activity instance.
   */
  void injectSplashScreen(SplashScreenActivity activity);
}
