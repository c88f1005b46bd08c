/*
 * Contract with a single method that fills an ErrorScreenActivity's injected members.
 */
package com.zalrolin.android.features;

/**
 * The activity component implements this type; inject() in Hilt_ErrorScreenActivity casts to it.
 */
public interface ErrorScreenActivity_GeneratedInjector {
  void injectErrorScreenActivity(ErrorScreenActivity errorScreenActivity);
}
