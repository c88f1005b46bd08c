/*
 * Holds direct references to the views of a dialog layout whose root is a ConstraintLayout, so
 * callers reach them without repeated lookups. The static bind method is the only way to get an
 * instance. It searches below the given root for each required child by id. It then either hands
 * all of them to the private constructor or throws a NullPointerException naming the first id it
 * could not find. No inflate method is offered, so the caller inflates the layout itself and
 * passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class CreditCardCvvDialogBinding implements ViewBinding {
  /**
   * The view given to bind, stored as a ConstraintLayout because bind casts it, and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group amexGroup;

  @NonNull
  public final ImageView dialogCreditcardAmexCvvImage;

  @NonNull
  public final TextView dialogCreditcardAmexCvvInfo;

  /**
   * Not a separate child: bind fills it from the same cast root object, so contentLayout and
   * getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView dialogCreditcardCvvImage;

  @NonNull
  public final TextView dialogCreditcardCvvInfo;

  private CreditCardCvvDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group amexGroup,
      @NonNull ImageView dialogCreditcardAmexCvvImage,
      @NonNull TextView dialogCreditcardAmexCvvInfo, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView dialogCreditcardCvvImage, @NonNull TextView dialogCreditcardCvvInfo) {
    this.rootView = rootView;
    this.amexGroup = amexGroup;
    this.dialogCreditcardAmexCvvImage = dialogCreditcardAmexCvvImage;
    this.dialogCreditcardAmexCvvInfo = dialogCreditcardAmexCvvInfo;
    this.contentLayout = contentLayout;
    this.dialogCreditcardCvvImage = dialogCreditcardCvvImage;
    this.dialogCreditcardCvvInfo = dialogCreditcardCvvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; another type passes the first three lookups and then
   * fails with ClassCastException at the cast.
   */
  @NonNull
  public static CreditCardCvvDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.amexGroup;
      Group amexGroup = ViewBindings.findChildViewById(rootView, id);
      if (amexGroup == null) {
        break missingId;
      }

      id = R.id.dialog_creditcard_amex_cvv_image;
      ImageView dialogCreditcardAmexCvvImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreditcardAmexCvvImage == null) {
        break missingId;
      }

      id = R.id.dialog_creditcard_amex_cvv_info;
      TextView dialogCreditcardAmexCvvInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreditcardAmexCvvInfo == null) {
        break missingId;
      }

      // The content layout is the root itself, so it is cast rather than searched for;
      // findChildViewById looks only at the root's descendants and would not match the root's own
      // id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_creditcard_cvv_image;
      ImageView dialogCreditcardCvvImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreditcardCvvImage == null) {
        break missingId;
      }

      id = R.id.dialog_creditcard_cvv_info;
      TextView dialogCreditcardCvvInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreditcardCvvInfo == null) {
        break missingId;
      }

      return new CreditCardCvvDialogBinding((ConstraintLayout) rootView, amexGroup,
          dialogCreditcardAmexCvvImage, dialogCreditcardAmexCvvInfo, contentLayout,
          dialogCreditcardCvvImage, dialogCreditcardCvvInfo);
    }
    // Reached only through a break, with id still set to the lookup that returned null; e.g. if
    // only the last view is absent, id is R.id.dialog_creditcard_cvv_info and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
