package com.zalrolin.android.appComponents.appUpdate;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.zalrolin.android.features.ZalrolinActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Injection waits for the context-available callback rather than the constructor. Fields are set
 * once, before onCreate code reads them.
 */
public abstract class Hilt_AppInstallActivity<T extends q4.a_2> extends ZalrolinActivity<T> implements kk.b_2 {
  private volatile ActivityComponentManager componentManager = null;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AppInstallActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires when a context is attached, ahead of onCreate, which is the earliest
    // point the component can be built.
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The volatile field with a locked second check builds exactly one manager, even when several
   * threads race on first access.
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
    // The flag turns repeat calls into no-ops, so the fields are never injected twice.
    if (!injected) {
      injected = true;
      ((AppInstallActivity_GeneratedInjector) generatedComponent()).injectAppInstallActivity((AppInstallActivity) kk.d_2.a(this));
    }
  }
}
