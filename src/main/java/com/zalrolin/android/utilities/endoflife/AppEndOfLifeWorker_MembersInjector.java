/*
 * Fills the three injected fields of an AppEndOfLifeWorker, such as one built by
 * AppEndOfLifeWorker_Factory, with one static method per field. The methods are independent and
 * can run in any order. Each one only assigns, with no null check, so a later call replaces the
 * earlier value.
 */
package com.zalrolin.android.utilities.endoflife;

import analytics.EventManager;
import app.endoflife.AppEndOfLifeManager;
import app.tracking.RemoteConfigProvider;

/**
 * Each method writes one worker field directly. Those fields must stay non-final and visible to
 * this package, or these assignments stop compiling.
 */
public final class AppEndOfLifeWorker_MembersInjector {
  public static void injectEndOfLifeManager(AppEndOfLifeWorker instance,
      AppEndOfLifeManager endOfLifeManager) {
    instance.endOfLifeManager = endOfLifeManager;
  }

  public static void injectEventManager(AppEndOfLifeWorker instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectConfiguration(AppEndOfLifeWorker instance,
      RemoteConfigProvider configuration) {
    instance.configuration = configuration;
  }
}
