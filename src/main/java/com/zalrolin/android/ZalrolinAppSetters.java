package com.zalrolin.android;

/**
 * Sets injected members on ZalrolinApp.
 */
public final class ZalrolinAppSetters {
  /**
   * Stores the given AppModel in the app's appModel field.
   */
  public static void setAppComponent(ZalrolinApp arg, AppModel appModel) {
    arg.appModel = appModel;
  }

  /**
   * Stores the argument in workerFactory.
   */
  public static void setAppTracker(ZalrolinApp arg, androidx.hilt.work.HiltWorkerFactory workerFactory) {
    arg.workerFactory = workerFactory;
  }
}
