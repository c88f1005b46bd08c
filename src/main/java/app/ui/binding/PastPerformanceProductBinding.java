/*
 * Binds a product row, view_holder_past_performance_product, that shows a title, a description and
 * a download icon. inflate creates the row and passes its root to bind. bind casts the root, then
 * looks up the three children by id and throws a NullPointerException that names the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class PastPerformanceProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: the root ConstraintLayout is also exposed under the name
   * container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView title;

  private PastPerformanceProductBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final TextView description,
      @NonNull final ImageView downloadIcon, @NonNull final TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.downloadIcon = downloadIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastPerformanceProductBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false so that inflate returns the row's own root, which bind casts; with
    // attachToParent true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_past_performance_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastPerformanceProductBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    missingId: {
      // The root is the container, so it is cast instead of being looked up; findChildViewById
      // searches only below the root. A root of another type throws ClassCastException here,
      // before any id is set.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.vh_product_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.vh_product_dl_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.vh_product_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container fills both the root slot and the container slot, so getRoot and the field return
      // one view.
      return new PastPerformanceProductBinding(container, container, description,
          downloadIcon, title);
    }
    // id holds the lookup that returned null, so the message names it, for example one ending in
    // id/vh_product_title.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
