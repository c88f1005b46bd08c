/*
 * Called once per fragment, from Hilt_HtmlFragment.inject(), which its injected flag guards.
 */
package app.ui.legal;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set HtmlFragment's fields.
 */
public interface HtmlFragment_GeneratedInjector {
  void injectHtmlFragment(HtmlFragment htmlFragment);
}
