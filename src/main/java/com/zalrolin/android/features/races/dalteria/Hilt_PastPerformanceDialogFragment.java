/*
 * Base class for PastPerformanceDialogFragment that connects the bottom sheet to Hilt. On attach
 * it wraps the host context once, lazily builds a single FragmentComponentManager and injects the
 * fragment once through that manager's component. getContext, the layout inflater and the default
 * view model factory all go through the same wrapper or Hilt factory, so views and view models
 * made from this fragment resolve against its component.
 */
package com.zalrolin.android.features.races.dalteria;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.dialogs.ViewBindingBottomSheet;

public abstract class Hilt_PastPerformanceDialogFragment<C extends ViewBinding> extends ViewBindingBottomSheet<C> implements GeneratedComponentManager<Object> {
  /**
   * Wrapped host context. It is null until the first initializeComponentContext call and is then
   * reused for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection runs only once, even though both onAttach overloads call inject().
   */
  private boolean injected = false;

  /**
   * Read from the host context when the wrapper is built. While false, getContext() returns null
   * whenever the fragment has no host context.
   */
  private boolean disableGetContextFix;

  Hilt_PastPerformanceDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check stops two threads
    // that both saw null from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Before attach the flag is still false, so this returns null instead of wrapping a null
    // context. After a detach with the flag set, the previously built wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // A second attach keeps the first wrapper and flag, which is why onAttach(Activity) checks
    // that the activity matches.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so the other onAttach overload does not inject a second
      // time.
      injected = true;
      ((PastPerformanceDialogFragment_GeneratedInjector) generatedComponent()).injectPastPerformanceDialogFragment((PastPerformanceDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails when an existing wrapper belongs to a different activity. This happens when a retained
    // fragment is reattached elsewhere, which would leave it with the first activity's component.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater lets views inflated for this fragment resolve through its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory creates injected view models and falls back to the superclass factory for
    // the others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
