/*
 * Single entry point the component uses to fill an EvtaVioFragment's injected members.
 */
package com.zalrolin.android.features.evtavio;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set EvtaVioFragment's fields.
 */
public interface EvtaVioFragment_GeneratedInjector {
  void injectEvtaVioFragment(EvtaVioFragment evtaVioFragment);
}
