/*
 * Declares the one call a Hilt component uses to inject an AppInstallActivity.
 */
package com.zalrolin.android.appComponents.appUpdate;

public interface AppInstallActivity_GeneratedInjector {
  void injectAppInstallActivity(AppInstallActivity appInstallActivity);
}
