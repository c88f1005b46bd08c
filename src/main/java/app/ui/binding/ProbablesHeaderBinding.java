/*
 * Gives typed access to the probables column header. Its single required child is an included
 * layout bound in turn by PostPositionBinding, so this binding exposes a nested binding instead of
 * a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * Holds the views of view_holder_probables_column_header: the saddle cloth of one probables
 * column.
 */
public final class ProbablesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PostPositionBinding probablesSaddleClothContainer;

  private ProbablesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostPositionBinding probablesSaddleClothContainer) {
    this.rootView = rootView;
    this.probablesSaddleClothContainer = probablesSaddleClothContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProbablesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_holder_probables_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProbablesHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.probables_saddle_cloth_container;
      // Looked up as a plain View because it is only handed on to PostPositionBinding.bind, not
      // used directly.
      View probablesSaddleClothContainer = ViewBindings.findChildViewById(rootView, id);
      if (probablesSaddleClothContainer == null) {
        break missingId;
      }
      // The container's own child lookups happen in PostPositionBinding.bind. Nothing here catches
      // what that call throws, so its failures bypass the missing-id message below.
      PostPositionBinding binding_probablesSaddleClothContainer =
          PostPositionBinding.bind(probablesSaddleClothContainer);

      return new ProbablesHeaderBinding((ConstraintLayout) rootView,
          binding_probablesSaddleClothContainer);
    }
    // Reached only when the container itself is absent; id then names
    // probables_saddle_cloth_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
