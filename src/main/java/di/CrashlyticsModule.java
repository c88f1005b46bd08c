/*
 * A static-only holder that its private constructor keeps from being instantiated. Its one method
 * asks AppModule for FirebaseCrashlytics and rejects a null result.
 */
package di;

import app.di.AppModule;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;

/**
 * The FirebaseCrashlytics binding that CrashlyticsLogger is built with. It calls
 * AppModule.provideCrashlytics.
 */
public final class CrashlyticsModule {
  private CrashlyticsModule() {
  }

  public static FirebaseCrashlytics provideCrashlytics(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics());
  }
}
