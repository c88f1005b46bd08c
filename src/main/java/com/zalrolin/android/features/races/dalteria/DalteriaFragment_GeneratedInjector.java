/*
 * Declares the one method by which a fragment component fills DalteriaFragment's injected fields.
 */
package com.zalrolin.android.features.races.dalteria;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set DalteriaFragment's fields.
 */
public interface DalteriaFragment_GeneratedInjector {
  void injectDalteriaFragment(DalteriaFragment dalteriaFragment);
}
