/*
 * Binds a wager-result layout with success and failure action buttons, a dismiss button, and a
 * description. bind finds the four children by id in order and exposes the root ConstraintLayout
 * both through getRoot() and as contentLayout. No inflate method is defined here, so bind expects
 * an existing view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WagerResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button wagerFailedActionButton;

  @NonNull
  public final Button wagerFailedDismissButton;

  /**
   * This is the root itself, never looked up, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView wagerResultDescription;

  @NonNull
  public final Button wagerSuccessActionButton;

  private WagerResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button wagerFailedActionButton, @NonNull Button wagerFailedDismissButton,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView wagerResultDescription,
      @NonNull Button wagerSuccessActionButton) {
    this.rootView = rootView;
    this.wagerFailedActionButton = wagerFailedActionButton;
    this.wagerFailedDismissButton = wagerFailedDismissButton;
    this.contentLayout = contentLayout;
    this.wagerResultDescription = wagerResultDescription;
    this.wagerSuccessActionButton = wagerSuccessActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The search order is failed action, failed dismiss, description, success action. The first of
   * these that is missing is the one named in the exception.
   */
  @NonNull
  public static WagerResultBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.wager_failed_action_button;
      Button wagerFailedActionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wagerFailedActionButton == null) {
        break missingId;
      }

      id = R.id.wager_failed_dismiss_button;
      Button wagerFailedDismissButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wagerFailedDismissButton == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of another type throws ClassCastException,
      // and the description and success-button searches are never reached.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.wager_result_description;
      TextView wagerResultDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wagerResultDescription == null) {
        break missingId;
      }

      id = R.id.wager_success_action_button;
      Button wagerSuccessActionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wagerSuccessActionButton == null) {
        break missingId;
      }

      // The root is cast once more for rootView. Both fields refer to the same view.
      return new WagerResultBinding((ConstraintLayout) rootView, wagerFailedActionButton,
          wagerFailedDismissButton, contentLayout, wagerResultDescription, wagerSuccessActionButton);
    }
    // For example, if wager_failed_dismiss_button is missing, id still holds it, and the message
    // names it. The two later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
