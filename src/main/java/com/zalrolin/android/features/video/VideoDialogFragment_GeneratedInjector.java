/*
 * Declares one injection method that takes a VideoDialogFragment and returns nothing, so its only
 * effect is on the fragment passed in.
 */
package com.zalrolin.android.features.video;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set VideoDialogFragment's fields.
 */
public interface VideoDialogFragment_GeneratedInjector {
  void injectVideoDialogFragment(VideoDialogFragment videoDialogFragment);
}
