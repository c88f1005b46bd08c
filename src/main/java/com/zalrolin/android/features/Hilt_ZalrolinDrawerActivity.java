/*
 * Base class for ZalrolinDrawerActivity that performs Hilt field injection. The constructor adds a
 * context-available listener whose only job is to call inject(). inject() asks componentManager()
 * for the component, casts it to ZalrolinDrawerActivity_GeneratedInjector and injects this
 * activity, at most once per instance because of the injected flag.
 * getDefaultViewModelProviderFactory() wraps the superclass factory, so view models from this
 * activity can also be built by Hilt.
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

public abstract class Hilt_ZalrolinDrawerActivity<T extends ViewBinding> extends ZalrolinActivity<T> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager = null;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ZalrolinDrawerActivity() {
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
    // Lazy, double-checked creation: the volatile read skips the lock once the manager is set, and
    // the locked recheck stops two threads from each building one.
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
    // Protected so a subclass can supply a different manager; it is called only from
    // componentManager(), under the lock.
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
      ((ZalrolinDrawerActivity_GeneratedInjector) generatedComponent()).injectZalrolinDrawerActivity((ZalrolinDrawerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
