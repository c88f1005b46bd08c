/*
 * Binds an existing ConstraintLayout root holding a body text, a subheading text and a loading
 * spinner, with the root exposed both through getRoot and as container. bind checks the three ids
 * in order and throws on the first absent one. The root cast happens only after all of them are
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TermsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView includeTermsSheetBody;

  @NonNull
  public final TextView includeTermsSheetSubheading;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Same object as rootView, kept under a public name so callers can reach the root as its
   * ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout container;

  private TermsSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView includeTermsSheetBody, @NonNull TextView includeTermsSheetSubheading,
      @NonNull ProgressBar loadingSpinner, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.includeTermsSheetBody = includeTermsSheetBody;
    this.includeTermsSheetSubheading = includeTermsSheetSubheading;
    this.loadingSpinner = loadingSpinner;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_terms_sheet_body;
      TextView includeTermsSheetBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (includeTermsSheetBody == null) {
        break missingId;
      }

      id = R.id.include_terms_sheet_subheading;
      TextView includeTermsSheetSubheading =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (includeTermsSheetSubheading == null) {
        break missingId;
      }

      // ProgramBinding looks up the same loading_spinner id; each binding searches only under its
      // own root, so the two do not clash.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TermsSheetBinding((ConstraintLayout) rootView, includeTermsSheetBody,
          includeTermsSheetSubheading, loadingSpinner, container);
    }
    // Only reached by a break, with id left at the lookup that returned null: for example,
    // loading_spinner when both text views were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
