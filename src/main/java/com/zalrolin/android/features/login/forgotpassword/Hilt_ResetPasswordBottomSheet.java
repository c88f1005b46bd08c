/*
 * Connects a bottom sheet to a Hilt fragment component. On attach it wraps the host context with
 * this fragment, then injects the concrete ResetPasswordBottomSheet through the component. The
 * component comes from a lazily created component manager. getContext and onGetLayoutInflater hand
 * out the wrapped context instead of the raw one. Both onAttach overloads share the same stored
 * wrapper and injected flag, so injection runs at most once per instance.
 */
package com.zalrolin.android.features.login.forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.dialogs.ViewBindingBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ResetPasswordBottomSheet<C extends ViewBinding> extends ViewBindingBottomSheet<C> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first call to initializeComponentContext and kept for the life of this instance;
   * onAttach(Activity) checks later attachments against it.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unsynchronized read in componentManager() never sees a half-built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(), which both onAttach overloads call on the same attach.
   */
  private boolean injected = false;

  /**
   * When true, getContext keeps returning the stored wrapper even after the host context has
   * become null.
   */
  private boolean disableGetContextFix;

  Hilt_ResetPasswordBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call does work; a later call keeps the first wrapper and flag even if the host
   * context has changed.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the outer check keeps the common path lock-free, and the inner check
   * stops two racing threads from each creating a manager.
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
    // Hands Hilt this fragment plus the inherited factory, so view models created with the default
    // factory go through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a second call returns at once and an exception thrown
      // inside injection is not retried.
      injected = true;
      ((ResetPasswordBottomSheet_GeneratedInjector) generatedComponent()).injectResetPasswordBottomSheet(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is already set when the wrapper is
    // built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment also get a context wrapped with this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean valid;
    // With no stored wrapper there is nothing to compare against; otherwise the activity found
    // from the wrapper must be the very instance now passed in.
    if (componentContext == null) {
      valid = true;
    } else {
      // Make sure the activity we are attached to is consistent with previous attachments
      valid = (FragmentComponentManager.findActivity(componentContext) == activity);
    }
    // Throws with this message when the fragment is attached to a different activity than the one
    // its wrapper was built from.
    Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
