package com.zalrolin.android.features;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ZalrolinDrawerActivity<T extends q4.a_2> extends ZalrolinActivity<T> implements kk.b_2 {
  private volatile ActivityComponentManager componentManager = null;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering here means injection needs no extra call in subclasses; it runs when the context
   * becomes available.
   */
  Hilt_ZalrolinDrawerActivity() {
    super();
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

  /**
   * The second null check inside the lock stops two threads that both saw null from creating
   * separate managers.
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
    return ik.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The guard keeps injection to a single run, however many times inject() is called.
    if (!injected) {
      injected = true;
      ((ZalrolinDrawerActivity_GeneratedInjector) generatedComponent()).injectZalrolinDrawerActivity((ZalrolinDrawerActivity) kk.d_2.a(this));
    }
  }
}
