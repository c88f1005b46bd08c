/*
 * Single entry point the component uses to fill a PreferencesFragment's injected members.
 */
package com.zalrolin.android.features.account.preferences;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set PreferencesFragment's fields.
 */
public interface PreferencesFragment_GeneratedInjector {
  void injectPreferencesFragment(PreferencesFragment preferencesFragment);
}
