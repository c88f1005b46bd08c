/*
 * Binds one pools row, view_holder_pools_item, with total and percent text views for win, place
 * and show, plus a guideline at the end of the saddle cloth. inflate builds the row and hands its
 * root to bind. bind looks up each child by id in a fixed order. For vh_pools_saddle_cloth it
 * passes the found view to PostPositionBinding.bind and stores the binding that call returns. A
 * missing id stops binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * Holds the views of view_holder_pools_item. vhPoolsSaddleCloth is a nested binding rather than a
 * view: the view under vh_pools_saddle_cloth is bound through PostPositionBinding.
 */
public final class PoolsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Win, place and show each have a percent view and a total view, six TextViews in all.
   */
  @NonNull
  public final TextView placePercent;

  @NonNull
  public final TextView placeTotal;

  /**
   * Required by bind like the text views, although it carries no content.
   */
  @NonNull
  public final Guideline saddleClothEnd;

  @NonNull
  public final TextView showPercent;

  @NonNull
  public final TextView showTotal;

  @NonNull
  public final PostPositionBinding vhPoolsSaddleCloth;

  @NonNull
  public final TextView winPercent;

  @NonNull
  public final TextView winTotal;

  private PoolsItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView placePercent, @NonNull final TextView placeTotal,
      @NonNull final Guideline saddleClothEnd, @NonNull final TextView showPercent,
      @NonNull final TextView showTotal, @NonNull final PostPositionBinding vhPoolsSaddleCloth,
      @NonNull final TextView winPercent, @NonNull final TextView winTotal) {
    this.rootView = rootView;
    this.placePercent = placePercent;
    this.placeTotal = placeTotal;
    this.saddleClothEnd = saddleClothEnd;
    this.showPercent = showPercent;
    this.showTotal = showTotal;
    this.vhPoolsSaddleCloth = vhPoolsSaddleCloth;
    this.winPercent = winPercent;
    this.winTotal = winTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolsItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false so that inflate returns the row root for bind rather than parent. When
    // attachToParent is true the root is added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_pools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolsItemBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // Ids are tried in the order below, so if several are missing only the first is reported.
    missingId: {
      id = R.id.place_percent;
      TextView placePercent = ViewBindings.findChildViewById(rootView, id);
      if (placePercent == null) {
        break missingId;
      }

      id = R.id.place_total;
      TextView placeTotal = ViewBindings.findChildViewById(rootView, id);
      if (placeTotal == null) {
        break missingId;
      }

      id = R.id.saddle_cloth_end;
      Guideline saddleClothEnd = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothEnd == null) {
        break missingId;
      }

      id = R.id.show_percent;
      TextView showPercent = ViewBindings.findChildViewById(rootView, id);
      if (showPercent == null) {
        break missingId;
      }

      id = R.id.show_total;
      TextView showTotal = ViewBindings.findChildViewById(rootView, id);
      if (showTotal == null) {
        break missingId;
      }

      id = R.id.vh_pools_saddle_cloth;
      // Only a View is needed here, because PostPositionBinding.bind receives it and carries out
      // its own binding.
      View vhPoolsSaddleCloth = ViewBindings.findChildViewById(rootView, id);
      if (vhPoolsSaddleCloth == null) {
        break missingId;
      }
      // This runs before win_percent and win_total are checked, so anything it throws leaves bind
      // first. If a later view is missing, the nested binding just built is dropped along with the
      // rest.
      PostPositionBinding binding_poolsSaddleCloth = PostPositionBinding.bind(vhPoolsSaddleCloth);

      id = R.id.win_percent;
      TextView winPercent = ViewBindings.findChildViewById(rootView, id);
      if (winPercent == null) {
        break missingId;
      }

      id = R.id.win_total;
      TextView winTotal = ViewBindings.findChildViewById(rootView, id);
      if (winTotal == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here after every lookup has passed.
      return new PoolsItemBinding((ConstraintLayout) rootView, placePercent, placeTotal,
          saddleClothEnd, showPercent, showTotal, binding_poolsSaddleCloth, winPercent, winTotal);
    }
    // For example, a missing win total leaves id equal to R.id.win_total, and the message ends
    // with id/win_total.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
