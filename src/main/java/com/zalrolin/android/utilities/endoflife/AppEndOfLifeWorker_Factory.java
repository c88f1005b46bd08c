/*
 * Creates AppEndOfLifeWorker instances with a plain constructor call. Nothing is cached or looked
 * up, so each call returns a new worker.
 */
package com.zalrolin.android.utilities.endoflife;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class AppEndOfLifeWorker_Factory {
  /**
   * Only the context and parameters are passed in. The other dependencies are assigned later by
   * the members injector.
   */
  public static AppEndOfLifeWorker newInstance(Context appContext, WorkerParameters params) {
    return new AppEndOfLifeWorker(appContext, params);
  }
}
