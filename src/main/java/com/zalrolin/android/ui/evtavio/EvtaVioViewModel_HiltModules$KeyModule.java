/*
 * One static method that returns a fixed string; the class holds no state and no dependencies.
 */
package com.zalrolin.android.ui.evtavio;

/**
 * Returns the ViewModel's fully qualified class name, which Hilt uses as its key.
 */
public final class EvtaVioViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.zalrolin.android.ui.evtavio.EvtaVioViewModel";
  }
}
