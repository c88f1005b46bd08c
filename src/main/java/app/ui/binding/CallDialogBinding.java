/*
 * Gives typed access to the buttons and text views of a dialog layout whose root is a
 * ConstraintLayout. The static bind method looks up five children by resource id in a fixed order.
 * The private constructor is reached only from bind, after all five lookups succeed, so no
 * instance holds a null view. There is no inflate method here, so bind works only on a view tree
 * that already exists.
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

public final class CallDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCall;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final TextView contactInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private CallDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCall,
      @NonNull Button buttonDismiss, @NonNull TextView contactInfo, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonDismiss = buttonDismiss;
    this.contactInfo = contactInfo;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each found view is cast to its field type. A view that has the right id but a different class
   * throws ClassCastException, not the missing-view exception. The first lookup that returns null
   * ends the search, and the views after it are never fetched.
   */
  @NonNull
  public static CallDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.button_call;
      Button buttonCall = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      Button buttonDismiss = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.contact_info;
      TextView contactInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The name is written out in full, but it is the same resource class imported above, so this
      // id is resolved like the others.
      id = com.zalrolin.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails only after all five
      // lookups have succeeded.
      return new CallDialogBinding((ConstraintLayout) rootView, buttonCall, buttonDismiss,
          contactInfo, description, title);
    }
    // id still holds the lookup that failed, because each step sets it before searching. If
    // button_call is found and button_dismiss is missing, the message ends with the full name of
    // button_dismiss, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
