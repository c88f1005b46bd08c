/*
 * Binds a layout that holds one ErrorView under a ConstraintLayout root. bind returns the pair, or
 * throws with the resource name of funding_error when that view cannot be found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FundingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView fundingError;

  private FundingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView fundingError) {
    this.rootView = rootView;
    this.fundingError = fundingError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingErrorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.funding_error;
      // The cast assumes the view with this id is an ErrorView. Any other class with the same id
      // throws ClassCastException.
      ErrorView fundingError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (fundingError == null) {
        break missingId;
      }

      return new FundingErrorBinding((ConstraintLayout) rootView, fundingError);
    }
    // This is reached only when funding_error is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
