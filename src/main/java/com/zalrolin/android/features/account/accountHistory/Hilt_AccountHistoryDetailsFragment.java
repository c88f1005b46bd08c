/*
 * Base bottom sheet for AccountHistoryDetailsFragment that ties Hilt injection to the fragment's
 * attach step. Both onAttach overloads wrap the host context in a component-aware ContextWrapper
 * and then call inject(). inject() casts the lazily built component to
 * AccountHistoryDetailsFragment_GeneratedInjector and injects this instance once. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts, so callers and inflated views see the
 * component's context rather than the raw host context.
 */
package com.zalrolin.android.features.account.accountHistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.dialogs.ViewBindingBottomSheet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountHistoryDetailsFragment<C extends ViewBinding> extends ViewBindingBottomSheet<C> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and reused after that; onAttach(Activity) checks its activity
   * against any later attach.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read from the host context once, together with componentContext; when true, getContext() keeps
   * returning the wrapper after detach.
   */
  private boolean disableGetContextFix;

  Hilt_AccountHistoryDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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

  protected FragmentComponentManager createComponentManager(
      ) {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // While detached there is no context, unless the fix is disabled; otherwise the wrapped context is returned.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AccountHistoryDetailsFragment_GeneratedInjector) generatedComponent()).injectAccountHistoryDetailsFragment((AccountHistoryDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // AndroidX may route this call into onAttach(Activity) below, so the next two steps may
    // already have run; the null check and the injected flag make the repeat harmless.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails with the given message if the fragment is attached to a different activity than the
    // one its wrapper was built for, because the wrapper is never rebuilt and would still point at
    // the old activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
