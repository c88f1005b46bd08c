/*
 * A static generic setter for one field of BaseViewBindingFragment. T only matches the fragment's
 * binding type and plays no part in the assignment.
 */
package fragments;

import analytics.EventManager;

import androidx.viewbinding.ViewBinding;

import app.ui.legal.BaseViewBindingFragment;

/**
 * Members injector of the base fragment. It assigns the field directly, so eventManager must stay
 * public and non-final.
 */
public final class FragmentEventInjector {
  public static <T extends ViewBinding> void injectEventManager(BaseViewBindingFragment<T> instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
