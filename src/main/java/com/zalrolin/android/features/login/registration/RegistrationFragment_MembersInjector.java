/*
 * Writes the ZenDeskChat dependency straight into the fragment's package-visible field.
 */
package com.zalrolin.android.features.login.registration;

import chat.ZenDeskChat;

public final class RegistrationFragment_MembersInjector {
  public static void injectZenDeskChat(RegistrationFragment instance, ZenDeskChat zenDeskChat) {
    instance.zenDeskChat = zenDeskChat;
  }
}
