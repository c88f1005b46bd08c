/*
 * Gives the activity component one entry point that fills a ZalrolinDrawerActivity's injected
 * members.
 */
package com.zalrolin.android.features;

/**
 * The activity component implements this type; inject() in Hilt_ZalrolinDrawerActivity casts to it.
 */
public interface ZalrolinDrawerActivity_GeneratedInjector {
  void injectZalrolinDrawerActivity(ZalrolinDrawerActivity zalrolinDrawerActivity);
}
