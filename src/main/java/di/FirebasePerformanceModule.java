/*
 * Returns FirebasePerformance.getInstance() through a not-null check. The private constructor
 * means the class is used only through this static method, which keeps no state of its own.
 */
package di;

import app.di.AppModule;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Preconditions;

/**
 * The FirebasePerformance binding that FirebaseTraceTracker is built with. AppModule has no
 * provider for it, so this returns the shared FirebasePerformance instance and takes the module
 * only to match its sibling bindings.
 */
public final class FirebasePerformanceModule {
  private FirebasePerformanceModule() {
  }

  public static FirebasePerformance provideFirebasePerformance(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(FirebasePerformance.getInstance());
  }
}
