/*
 * Assigns the end-of-life manager and the event manager directly to a ZalrolinActivity's fields,
 * for any binding type T. Each setter works independently and overwrites without a null check.
 */
package com.zalrolin.android.features;

import analytics.EventManager;

import app.endoflife.AppEndOfLifeManager;

import androidx.viewbinding.ViewBinding;

public final class ZalrolinActivity_MembersInjector<T extends ViewBinding> {
  public static <T extends ViewBinding> void injectEndOfLifeManager(
      ZalrolinActivity<T> instance, AppEndOfLifeManager endOfLifeManager) {
    instance.endOfLifeManager = endOfLifeManager;
  }

  public static <T extends ViewBinding> void injectEventManager(ZalrolinActivity<T> instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
