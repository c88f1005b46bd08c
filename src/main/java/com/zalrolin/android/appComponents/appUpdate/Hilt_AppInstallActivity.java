/*
 * Base class for AppInstallActivity that ties Hilt injection to the activity lifecycle. The
 * constructor registers a context-available listener that calls inject() once the activity has a
 * context. inject() gets the component from componentManager(), casts it to
 * AppInstallActivity_GeneratedInjector and passes this activity in. The component manager is built
 * lazily and then shared. The injected flag stops repeated callbacks from injecting twice.
 */
package com.zalrolin.android.appComponents.appUpdate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalrolin.android.features.ZalrolinActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppInstallActivity<T extends ViewBinding> extends ZalrolinActivity<T> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager = null;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AppInstallActivity() {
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
      // Double-checked locking: the volatile field and the second null test inside the lock ensure
      // only one manager is created, even when two threads race here.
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
    // Wraps the default factory so view models requested from this activity can receive Hilt
    // dependencies, with the superclass factory kept as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppInstallActivity_GeneratedInjector) generatedComponent()).injectAppInstallActivity((AppInstallActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
