/*
 * Builds ZenDeskChat by passing the application Context to AppModule.provideApiClient. It fails
 * fast if the module returns null.
 */
package di;

import android.content.Context;

import app.di.AppModule;
import chat.ZenDeskChat;

import dagger.internal.Preconditions;

/**
 * The ZenDeskChat binding. AppModule names its provider provideApiClient.
 */
public final class ZenDeskModule_ProvideZenDeskChatFactory {
  public static ZenDeskChat provideZenDeskChat(AppModule instance, Context app) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(app));
  }
}
