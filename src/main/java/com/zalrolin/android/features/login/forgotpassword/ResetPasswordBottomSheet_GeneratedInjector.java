/*
 * Cast target in Hilt_ResetPasswordBottomSheet.inject() for injecting the sheet.
 */
package com.zalrolin.android.features.login.forgotpassword;

public interface ResetPasswordBottomSheet_GeneratedInjector {
  void injectResetPasswordBottomSheet(ResetPasswordBottomSheet resetPasswordBottomSheet);
}
