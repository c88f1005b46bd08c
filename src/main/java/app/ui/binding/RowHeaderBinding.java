/*
 * Wraps an inflated row-header layout whose root is a ConstraintLayout and exposes only that root.
 * inflate() inflates without attaching and adds the view to the parent itself when attachToParent
 * is set, and both paths end in bind(), which casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrolin.android.R;

/**
 * Holds view_holder_probables_row_header, the saddle cloth of one probables row; its
 * post-position views are bound by PostPositionBinding from the root.
 */
public final class RowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RowHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attach false, LayoutInflater still takes layout params from the
    // parent but returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_holder_probables_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new RowHeaderBinding((ConstraintLayout) rootView);
  }
}
