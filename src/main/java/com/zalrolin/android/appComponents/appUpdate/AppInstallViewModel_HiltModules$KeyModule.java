/*
 * Returns a fixed string, AppInstallViewModel's fully qualified class name, as its key.
 */
package com.zalrolin.android.appComponents.appUpdate;

public final class AppInstallViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.appComponents.appUpdate.AppInstallViewModel";
  }
}
