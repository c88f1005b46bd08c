/*
 * Connects RegistrationFragment to a Hilt fragment component. onAttach wraps the host context with
 * this fragment, then injects through a component taken from a lazily created manager. getContext
 * and onGetLayoutInflater return the wrapped context. Both onAttach overloads share one stored
 * wrapper and one injected flag, so the fragment is injected once per instance. The activity must
 * stay the same across attachments.
 */
package com.zalrolin.android.features.login.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RegistrationFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper made once on first initialization; later attachments are checked against the activity
   * it was built from.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so a manager published inside the lock is fully visible to the lock-free read.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents the second onAttach overload from injecting again on the same attach.
   */
  private boolean injected = false;

  /**
   * Lets getContext return the stored wrapper after detach instead of null.
   */
  private boolean disableGetContextFix;

  /**
   * Uses Fragment's constructor without a layout id.
   */
  Hilt_RegistrationFragment() {
    super();
  }

  Hilt_RegistrationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs its body only while componentContext is null; a changed host context is not picked up
   * later.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: only the first callers contend for the lock; after that the volatile
   * field is read directly.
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
    // Wraps the inherited default factory through Hilt so default view model lookups are
    // Hilt-aware.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag goes up before the injector runs, so a failed injection is not attempted again.
      injected = true;
      ((RegistrationFragment_GeneratedInjector) generatedComponent()).injectRegistrationFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach must come first so that super.getContext() is non-null when the wrapper is
    // made.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation also uses a context wrapped with this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean valid;
    // A first attach always passes; a later one passes only if it is the same activity object the
    // stored wrapper resolves to.
    if (componentContext == null) {
      valid = true;
    } else {
      // Make sure the activity we are attached to is consistent with previous attachments
      valid = (FragmentComponentManager.findActivity(componentContext) == activity);
    }
    // Throws with this message if the fragment outlived its activity and is re-attached to
    // another.
    Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
