/*
 * Called once per fragment, from Hilt_LoginTermsConditionsFragment.inject(), which its injected
 * flag guards against repeats.
 */
package app.ui.legal;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set LoginTermsConditionsFragment's fields.
 */
public interface LoginTermsConditionsFragment_GeneratedInjector {
  void injectLoginTermsConditionsFragment(LoginTermsConditionsFragment loginTermsConditionsFragment);
}
