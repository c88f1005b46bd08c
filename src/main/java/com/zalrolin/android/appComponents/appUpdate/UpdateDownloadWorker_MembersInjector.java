/*
 * Static setters that each write one dependency straight into an UpdateDownloadWorker field:
 * configuration, event manager, feature toggles and update manager. None checks for null, and a
 * repeated call overwrites the earlier value. The target fields must therefore stay accessible
 * from this package.
 */
package com.zalrolin.android.appComponents.appUpdate;

import analytics.EventManager;
import app.wellezo.FeatureToggleRepository;
import app.tracking.RemoteConfigProvider;

public final class UpdateDownloadWorker_MembersInjector {
  public static void injectConfiguration(UpdateDownloadWorker instance,
      RemoteConfigProvider configuration) {
    instance.configuration = configuration;
  }

  public static void injectEventManager(UpdateDownloadWorker instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectFeatureToggleRepo(UpdateDownloadWorker instance,
      FeatureToggleRepository featureToggleRepo) {
    instance.featureToggleRepo = featureToggleRepo;
  }

  public static void injectUpdateManager(UpdateDownloadWorker instance, AppUpdateManager updateManager) {
    instance.updateManager = updateManager;
  }
}
