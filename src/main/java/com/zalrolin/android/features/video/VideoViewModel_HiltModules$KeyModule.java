/*
 * A single static method that returns a constant string; the class holds no state and needs no
 * dependencies.
 */
package com.zalrolin.android.features.video;

/**
 * Returns the ViewModel's fully qualified class name, which Hilt uses as its key.
 */
public final class VideoViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.features.video.VideoViewModel";
  }
}
