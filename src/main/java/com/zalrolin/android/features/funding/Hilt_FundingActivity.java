/*
 * Base class for FundingActivity that ties Hilt member injection to the activity lifecycle. The
 * constructor registers a context listener that calls inject(). inject() gets the activity
 * component through componentManager() and passes this instance to that component's injector once.
 * The same lazily built component manager backs generatedComponent(). The default ViewModel
 * factory is wrapped so Hilt can supply view models, with the superclass factory passed in as the
 * delegate.
 */
package com.zalrolin.android.features.funding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.zalrolin.android.features.ZalrolinActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_FundingActivity<T extends ViewBinding> extends ZalrolinActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Built lazily. It is volatile so that the unlocked first check in componentManager() only ever
   * sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(). It is set before the injector runs, so a repeated context callback, or an
   * injector that throws, never triggers a second injection.
   */
  private boolean injected = false;

  Hilt_FundingActivity() {
    super();
    _initHiltInternal();
  }

  // Member injection runs as soon as a context is attached.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Uses double-checked locking, so concurrent first callers create the manager once and later
   * calls skip the lock.
   */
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FundingActivity_GeneratedInjector) generatedComponent()).injectFundingActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
