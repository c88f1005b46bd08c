/*
 * Connects a bottom sheet fragment to a Hilt fragment component. On attach it wraps the host
 * context with this fragment. It then gets the component from a lazily created manager and injects
 * the concrete ClaimedOfferSummaryBottomSheet. getContext and onGetLayoutInflater serve the
 * wrapped context. The two onAttach overloads share the stored wrapper and an injected flag, so
 * injection happens once per instance, and re-attaching to another activity is rejected.
 */
package com.zalrolin.android.features.offers.offerDetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.dialogs.BaseBottomSheetFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ClaimedOfferSummaryBottomSheet<C extends ViewBinding> extends BaseBottomSheetFragment<C> implements GeneratedComponentManagerHolder {
  /**
   * Created once and kept; it is both what getContext returns and what onAttach(Activity) compares
   * against.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile to make the double-checked lazy creation in componentManager() visible across
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run even though both onAttach overloads call inject().
   */
  private boolean injected = false;

  /**
   * If the flag read from the context is true, getContext skips its null return after detach.
   */
  private boolean disableGetContextFix;

  Hilt_ClaimedOfferSummaryBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * No-op once componentContext is set, so the first host context decides the wrapper and the
   * flag.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the first check avoids locking once created, and the second check
   * inside the lock prevents duplicate managers.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden by subclasses to
   * provide a custom FragmentComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null once detached unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's helper receives this fragment and the inherited factory and returns the factory for
    // default view model lookups.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before the injector call, so an exception during injection leaves it true and it is
      // not repeated.
      injected = true;
      ((ClaimedOfferSummaryBottomSheet_GeneratedInjector) generatedComponent()).injectClaimedOfferSummaryBottomSheet(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // The superclass call must precede initialization, because the wrapper is built from
    // super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapped with this fragment too.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean valid;
    // First attach always passes; on later attaches the activity resolved from the stored wrapper
    // must be the same object as the one passed in.
    if (componentContext == null) {
      valid = true;
    } else {
      // Make sure the activity we are attached to is consistent with previous attachments
      valid = (FragmentComponentManager.findActivity(componentContext) == activity);
    }
    // Throws with this message when the activity differs, e.g. a fragment kept across a recreated
    // activity.
    Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
