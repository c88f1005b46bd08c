/*
 * Gives typed access to the error screen layout. inflate builds the view tree, optionally adds it
 * to a parent and passes it to bind. bind finds the error action button and throws if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * Holds the ConstraintLayout root and the one button bound from activity_error_screen.
 */
public final class ActivityErrorScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button errorActionButton;

  private ActivityErrorScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button errorActionButton) {
    this.rootView = rootView;
    this.errorActionButton = errorActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_error_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorScreenBinding bind(@NonNull View rootView) {
    int id = R.id.error_action_button;
    Button errorActionButton = ViewBindings.findChildViewById(rootView, id);
    // A missing button throws with the resource name, such as "<package>:id/error_action_button",
    // instead of returning a binding with a null field.
    if (errorActionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityErrorScreenBinding((ConstraintLayout) rootView, errorActionButton);
  }
}
