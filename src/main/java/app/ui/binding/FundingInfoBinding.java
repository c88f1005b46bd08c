/*
 * Wraps an already inflated funding info layout whose root must be a ConstraintLayout and exposes
 * its single message TextView. bind performs the one lookup and throws with the resource name if
 * the message view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the funding info message
 */

public final class FundingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView fundingInfoMessage;

  private FundingInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView fundingInfoMessage) {
    this.rootLayout = rootLayout;
    this.fundingInfoMessage = fundingInfoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FundingInfoBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the break path is reached only when funding_info_message is not
    // found below rootView, and the exception then names that ID.
    missingId: {
      id = R.id.funding_info_message;
      TextView fundingInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fundingInfoMessage == null) {
        break missingId;
      }

      // A root view that is not a ConstraintLayout fails here with ClassCastException rather than
      // the NullPointerException below.
      return new FundingInfoBinding((ConstraintLayout) rootView, fundingInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
