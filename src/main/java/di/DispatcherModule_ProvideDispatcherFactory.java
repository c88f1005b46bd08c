/*
 * Calls DispatcherHolder.INSTANCE.dispatcher() on every call and passes the result through a
 * not-null check, so a null from the holder throws here and is never returned.
 */
package di;

import app.di.DispatcherHolder;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The dispatcher binding that needs no module instance. It reads DispatcherHolder, which returns
 * the same IO dispatcher as AppModule.provideDispatchers.
 */
public final class DispatcherModule_ProvideDispatcherFactory {
  public static CoroutineDispatcher provideDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherHolder.INSTANCE.dispatcher());
  }
}
