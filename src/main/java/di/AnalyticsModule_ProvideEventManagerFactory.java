/*
 * Supplies the app's EventManager by handing a CrashlyticsLogger and a FirebaseTraceTracker to the
 * AppModule instance. The result goes through checkNotNullFromProvides, so a null from the module
 * fails here and is not passed on.
 */
package di;

import analytics.EventManager;
import app.di.AppModule;
import app.tracking.CrashlyticsLogger;
import app.tracking.FirebaseTraceTracker;

import dagger.internal.Preconditions;

/**
 * The EventManager binding. AppModule names its provider provideTransactionReporter.
 */
public final class AnalyticsModule_ProvideEventManagerFactory {
  public static EventManager provideEventManager(AppModule instance, CrashlyticsLogger errorLogger,
      FirebaseTraceTracker transactionLogger) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTransactionReporter(errorLogger, transactionLogger));
  }
}
