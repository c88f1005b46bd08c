/*
 * Holds the five child views of the funding-success layout behind typed fields. Unlike most
 * bindings in this package it offers only bind, with no inflate, so the caller must already have
 * built the view tree and passes its root in. bind finds each view by id in a fixed order and
 * builds an immutable holder, or throws a NullPointerException that names the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class FundingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView newBalance;

  private FundingSuccessBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button confirmButton, @NonNull final TextView header,
      @NonNull final ImageView icon, @NonNull final TextView message,
      @NonNull final TextView newBalance) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.header = header;
    this.icon = icon;
    this.message = message;
    this.newBalance = newBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingSuccessBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // Lookups run from the confirm button to the new balance; if both the icon and the message are
    // absent, the block is left at funding_success_icon and only that id is reported.
    missingId: {
      id = R.id.funding_success_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.funding_success_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.funding_success_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.funding_success_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.funding_success_new_balance;
      TextView newBalance = ViewBindings.findChildViewById(rootView, id);
      if (newBalance == null) {
        break missingId;
      }

      // Every argument is non-null here, because each null left the block above. The root must
      // itself be a ConstraintLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new FundingSuccessBinding((ConstraintLayout) rootView, confirmButton, header, icon,
          message, newBalance);
    }
    // id still holds the id whose lookup returned null, so the message names that view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
