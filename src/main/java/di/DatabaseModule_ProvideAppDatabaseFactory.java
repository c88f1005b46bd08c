/*
 * Passes the application Context unchanged to AppModule.provideDatabase and returns the
 * AppDatabase2 it gives back after a null check. This class keeps no reference to the result.
 */
package di;

import android.content.Context;

import app.di.AppModule;
import com.zalrolin.android.data.database.AppDatabase2;

import dagger.internal.Preconditions;

/**
 * The AppDatabase2 binding. AppModule names its provider provideDatabase; each call builds a new
 * Room database, so the component keeps the result in a scoped provider.
 */
public final class DatabaseModule_ProvideAppDatabaseFactory {
  public static AppDatabase2 provideAppDatabase(AppModule instance, Context app) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(app));
  }
}
