package com.zalrolin.android;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class InjectableApplication extends BaseApplication implements kk.b_2 {

  /**
   * The supplier builds the component when the manager first needs it, not when the application
   * object is constructed.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(new jk.a_2(InjectableApplication.this))
              .build();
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
    ((AppInjector) generatedComponent()).injectApp(((ZalrolinApp) kk.d_2.a(this)));
    super.onCreate();
  }
}
