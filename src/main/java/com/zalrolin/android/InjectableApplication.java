package com.zalrolin.android;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableApplication extends BaseApplication implements GeneratedComponentManager<Object> {

  /**
   * The supplier builds the component when the manager first needs it, not when the application
   * object is constructed.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return AppComponentImpl.builder()
              .setAppContextModule(new ApplicationContextModule(InjectableApplication.this))
              .build2();
        }
      });

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager which holds onto the generated component.
   */
  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }


  /**
   * Injection comes before super.onCreate so the app's fields are set before
   * BaseApplication.onCreate runs.
   */
  @Override
  public void onCreate() {
    ((AppInjector) generatedComponent()).injectApp(((ZalrolinApp) UnsafeCasts.unsafeCast(this)));
    super.onCreate();
  }
}
