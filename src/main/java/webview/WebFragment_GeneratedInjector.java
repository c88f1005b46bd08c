/*
 * A one-method interface that is the component-side entry for injecting WebFragment instances.
 */
package webview;

/**
 * The fragment component implements this type;
 * fragment injection casts to it to set WebFragment's fields.
 */
public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
