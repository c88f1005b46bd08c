/*
 * Single entry point the component uses to fill a ContactFragment's injected members.
 */
package com.zalrolin.android.features.about;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set ContactFragment's fields.
 */
public interface ContactFragment_GeneratedInjector {
  void injectContactFragment(ContactFragment contactFragment);
}
