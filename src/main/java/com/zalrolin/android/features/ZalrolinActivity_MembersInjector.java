package com.zalrolin.android.features;

import analytics.EventManager;

import app.endoflife.AppEndOfLifeManager;

import q4.a_2;

/**
 * These helpers assign the base activity's fields directly, so those fields must remain non-final
 * and package-visible.
 */
public final class ZalrolinActivity_MembersInjector<T extends a_2> {
  public static <T extends a_2> void injectEndOfLifeManager(
      ZalrolinActivity<T> instance, AppEndOfLifeManager endOfLifeManager) {
    instance.endOfLifeManager = endOfLifeManager;
  }

  public static <T extends a_2> void injectEventManager(ZalrolinActivity<T> instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
