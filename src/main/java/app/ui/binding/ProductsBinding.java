/*
 * Binds an existing CoordinatorLayout-rooted screen holding an ErrorView, a header text, a loading
 * spinner, a constraint Group and a RecyclerView. There is no inflate method. bind looks up the
 * five views by id in a fixed order and throws on the first one absent, naming it by resource
 * name. The root is cast to CoordinatorLayout only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorView noPps;

  @NonNull
  public final TextView ppHeaderMessage;

  @NonNull
  public final ProgressBar ppLoadingSpinner;

  /**
   * A constraint Group is a view in its own right, so it is found by id like the others; it lists
   * other views by reference rather than containing them.
   */
  @NonNull
  public final Group ppProductsGroup;

  @NonNull
  public final RecyclerView ppProductsRecyclerview;

  private ProductsBinding(@NonNull CoordinatorLayout rootView, @NonNull ErrorView noPps,
      @NonNull TextView ppHeaderMessage, @NonNull ProgressBar ppLoadingSpinner,
      @NonNull Group ppProductsGroup, @NonNull RecyclerView ppProductsRecyclerview) {
    this.rootView = rootView;
    this.noPps = noPps;
    this.ppHeaderMessage = ppHeaderMessage;
    this.ppLoadingSpinner = ppLoadingSpinner;
    this.ppProductsGroup = ppProductsGroup;
    this.ppProductsRecyclerview = ppProductsRecyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_pps;
      // The lookup returns a plain View. Each cast here throws ClassCastException if the view with
      // that id has another type, which is separate from the missing-id exception.
      ErrorView noPps = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (noPps == null) {
        break missingId;
      }

      id = R.id.pp_header_message;
      TextView ppHeaderMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ppHeaderMessage == null) {
        break missingId;
      }

      id = R.id.pp_loading_spinner;
      ProgressBar ppLoadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ppLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.pp_products_group;
      Group ppProductsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (ppProductsGroup == null) {
        break missingId;
      }

      id = R.id.pp_products_recyclerview;
      RecyclerView ppProductsRecyclerview =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ppProductsRecyclerview == null) {
        break missingId;
      }

      // Reaching this line means all five ids resolved.
      return new ProductsBinding((CoordinatorLayout) rootView, noPps, ppHeaderMessage,
          ppLoadingSpinner, ppProductsGroup, ppProductsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
