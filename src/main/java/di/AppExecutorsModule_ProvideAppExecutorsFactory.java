/*
 * Forwards to AppModule.provideSettings and returns its AppExecutors after a not-null check. The
 * method takes no other input, so the module alone decides what comes back.
 */
package di;

import app.di.AppModule;
import app.util.AppExecutors;

import dagger.internal.Preconditions;

/**
 * The AppExecutors binding. AppModule names its provider provideSettings; it returns the shared
 * AppExecutors instance, so every caller gets the same executors.
 */
public final class AppExecutorsModule_ProvideAppExecutorsFactory {
  public static AppExecutors provideAppExecutors(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettings());
  }
}
