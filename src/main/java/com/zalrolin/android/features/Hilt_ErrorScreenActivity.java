/*
 * Base class for ErrorScreenActivity that injects its fields through Hilt. Construction registers
 * a listener, so inject() runs when the activity's context becomes available. inject() fetches the
 * component via componentManager(), casts it to ErrorScreenActivity_GeneratedInjector and hands
 * over this instance. The component manager is created at most once and reused for every later
 * generatedComponent() call.
 */
package com.zalrolin.android.features;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ErrorScreenActivity<T extends ViewBinding> extends ZalrolinActivity<T> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager = null;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection starts, so a second context callback or an explicit inject() call does
   * nothing.
   */
  private boolean injected = false;

  Hilt_ErrorScreenActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager(
      ) {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt create view models obtained from this activity, with the superclass factory passed
    // in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ErrorScreenActivity_GeneratedInjector) generatedComponent()).injectErrorScreenActivity((ErrorScreenActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
