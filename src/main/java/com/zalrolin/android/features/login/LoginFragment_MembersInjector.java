/*
 * Injects a DataStoreManager into a LoginFragment by assigning its dataStoreManager field
 * directly. Any earlier value is overwritten, and the field must be visible to this package.
 */
package com.zalrolin.android.features.login;

import app.datastore.DataStoreManager;

public final class LoginFragment_MembersInjector {
  public static void injectDataStoreManager(LoginFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }
}
