/*
 * Takes a VolleyCdiApi that is already built and gives it to AppModule.provideCdiApi. It returns
 * the CdiService result after a not-null check and makes no network call itself.
 */
package di;

import app.data.network.CdiService;
import app.di.AppModule;
import app.network.redirect.VolleyCdiApi;

import dagger.internal.Preconditions;

/**
 * The CdiService binding. AppModule names its provider provideCdiApi; it hands back the given
 * VolleyCdiApi itself, typed as CdiService.
 */
public final class NetworkModule_ProvideCdiServiceFactory {
  public static CdiService provideCdiService(AppModule instance, VolleyCdiApi volleyCdiApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideCdiApi(volleyCdiApi));
  }
}
