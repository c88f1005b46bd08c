/*
 * Returns the CoroutineDispatcher from AppModule.provideDispatchers after a null check. Unlike
 * DispatcherModule_ProvideDispatcherFactory, this binding needs an AppModule instance.
 */
package di;

import app.di.AppModule;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The IO dispatcher binding. AppModule names its provider provideDispatchers.
 */
public final class IoDispatcherModule_ProvideIoDispatcherFactory {
  public static CoroutineDispatcher provideIoDispatcher(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatchers());
  }
}
