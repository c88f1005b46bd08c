/*
 * Creates an UpdateDownloadWorker from a context and parameters, leaving the fields
 * UpdateDownloadWorker_MembersInjector sets untouched.
 */
package com.zalrolin.android.appComponents.appUpdate;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class UpdateDownloadWorker_Factory {
  public static UpdateDownloadWorker newInstance(Context context, WorkerParameters params) {
    return new UpdateDownloadWorker(context, params);
  }
}
