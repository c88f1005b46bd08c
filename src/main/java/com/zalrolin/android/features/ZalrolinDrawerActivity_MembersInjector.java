/*
 * Sets a ZalrolinDrawerActivity's zenDeskChat field directly, overwriting any earlier value
 * without a null check.
 */
package com.zalrolin.android.features;

import chat.ZenDeskChat;

public final class ZalrolinDrawerActivity_MembersInjector {
  public static void injectZenDeskChat(ZalrolinDrawerActivity instance, ZenDeskChat zenDeskChat) {
    instance.zenDeskChat = zenDeskChat;
  }
}
