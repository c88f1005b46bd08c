/*
 * Called once per sheet, from Hilt_TermsConditionsBottomSheet.inject(), which its injected flag
 * guards against repeats.
 */
package app.ui.legal;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set TermsConditionsBottomSheet's fields.
 */
public interface TermsConditionsBottomSheet_GeneratedInjector {
  void injectTermsConditionsBottomSheet(TermsConditionsBottomSheet termsConditionsBottomSheet);
}
