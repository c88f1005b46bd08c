/*
 * Gives typed access to the HTML page layout. inflate creates the view tree, and bind looks up the
 * text view and progress bar under its ConstraintLayout root, throwing if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalrolin.android.R;

/**
 * Binds the HTML page layout (fragment_html): the text view the HTML goes into and its loading spinner.
 */
public final class FragmentHtmlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView htmlText;

  @NonNull
  public final ProgressBar loadingSpinner;

  private FragmentHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView htmlText,
      @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.htmlText = htmlText;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlBinding bind(@NonNull View rootView) {
    // Left unassigned here; every path to the throw below passes a lookup that sets it first.
    int id;
    // The first view that is not found stops the lookups and is named in the exception.
    missingId: {
      id = R.id.html_text;
      // The cast throws ClassCastException if html_text is not a TextView.
      TextView htmlText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast assumes a ConstraintLayout.
      return new FragmentHtmlBinding((ConstraintLayout) rootView, htmlText, loadingSpinner);
    }
    // getResourceName gives the full name, such as "<package>:id/loading_spinner" when only the
    // spinner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
