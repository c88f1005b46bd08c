/*
 * Binds a single-message layout: bind finds one TextView under the given root and wraps it with
 * the root cast to ConstraintLayout, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogInfoMessage;

  private DialogInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogInfoMessage) {
    this.rootView = rootView;
    this.dialogInfoMessage = dialogInfoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.dialog_info_message;
      TextView dialogInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoMessage == null) {
        break missingId;
      }

      // The root cast happens only after the message view is found. A root of the wrong type
      // therefore throws ClassCastException, not the missing-view error.
      return new DialogInfoBinding((ConstraintLayout) rootView, dialogInfoMessage);
    }
    // With only one lookup, a failure here always names dialog_info_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
