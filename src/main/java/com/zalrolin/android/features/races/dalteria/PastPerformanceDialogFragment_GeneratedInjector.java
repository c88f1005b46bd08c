/*
 * Hilt_PastPerformanceDialogFragment.inject() casts its component to this type and passes the
 * fragment here.
 */
package com.zalrolin.android.features.races.dalteria;

public interface PastPerformanceDialogFragment_GeneratedInjector {
  void injectPastPerformanceDialogFragment(PastPerformanceDialogFragment pastPerformanceDialogFragment);
}
