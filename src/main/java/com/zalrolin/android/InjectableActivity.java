package com.zalrolin.android;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalrolin.android.features.ZalrolinActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity<T extends ViewBinding> extends ZalrolinActivity<T> implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked null check in componentManager sees a manager fully built by another
   * thread.
   */
  private volatile ActivityComponentManager componentManagerInstance;
  private final Object lock = new Object();
  private boolean injected = false;

  InjectableActivity() {
    super();
    // Injection waits for the context-available callback instead of running in the constructor.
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
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if(componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Called at most once per instance, because componentManager caches the result under the lock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * @return The component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }


  /**
   * Injects the splash screen's members once.
   */
  protected void inject() {
    // A second context-available callback does nothing once the flag is set.
    if (!injected) {
      injected = true;
      ((SplashScreenInjector) generatedComponent())
          .injectSplashScreen(UnsafeCasts.unsafeCast(this));
    }
  }
}
