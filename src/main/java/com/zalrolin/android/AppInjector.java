package com.zalrolin.android;

public interface AppInjector {

  /**
   * Called from InjectableApplication.onCreate before the base onCreate runs.
   */
  void injectApp(ZalrolinApp app);
}
