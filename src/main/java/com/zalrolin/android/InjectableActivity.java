package com.zalrolin.android;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.zalrolin.android.features.ZalrolinActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectableActivity<T extends q4.a_2> extends ZalrolinActivity<T> implements kk.b_2 {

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
    addOnContextAvailableListener(new d.b_2() {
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
    return ik.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }


  /**
   * Injects the splash screen's members once.
   */
  protected void inject() {
    // A second context-available callback does nothing once the flag is set.
    if (!injected) {
      injected = true;
      ((SplashScreenInjector) generatedComponent())
          .injectSplashScreen(kk.d_2.a(this));
    }
  }
}
