/*
 * Binds the view_holder_starts_item layout, a row of six text views, to public fields. inflate
 * builds the row from the layout resource and passes its root to bind. bind finds each text view
 * by id and builds the binding, or throws a NullPointerException naming the first id not found.
 * Field names drop the view_holder_ prefix of the ids, so a new field must be matched to its id in
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ViewHolderStartsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earningsValue;

  @NonNull
  public final TextView placeValue;

  @NonNull
  public final TextView showValue;

  @NonNull
  public final TextView startName;

  @NonNull
  public final TextView startsValue;

  @NonNull
  public final TextView winValue;

  /**
   * Text views come in the same order as the lookups: earnings, place, show, start name, starts,
   * win.
   */
  private ViewHolderStartsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView earningsValue, @NonNull TextView placeValue, @NonNull TextView showValue,
      @NonNull TextView startName, @NonNull TextView startsValue, @NonNull TextView winValue) {
    this.rootView = rootView;
    this.earningsValue = earningsValue;
    this.placeValue = placeValue;
    this.showValue = showValue;
    this.startName = startName;
    this.startsValue = startsValue;
    this.winValue = winValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent, so every caller states the parent and whether to attach.
   */
  @NonNull
  public static ViewHolderStartsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only provides layout params. attachToParent true adds the row
    // at once through addView and needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_starts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderStartsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A break leaves id at the failed lookup. For example, a row lacking view_holder_show_value
    // exits after earnings and place were found, with id equal to R.id.view_holder_show_value.
    missingId: {
      id = R.id.view_holder_earnings_value;
      TextView earningsValue = ViewBindings.findChildViewById(rootView, id);
      if (earningsValue == null) {
        break missingId;
      }

      id = R.id.view_holder_place_value;
      TextView placeValue = ViewBindings.findChildViewById(rootView, id);
      if (placeValue == null) {
        break missingId;
      }

      id = R.id.view_holder_show_value;
      TextView showValue = ViewBindings.findChildViewById(rootView, id);
      if (showValue == null) {
        break missingId;
      }

      id = R.id.view_holder_start_name;
      TextView startName = ViewBindings.findChildViewById(rootView, id);
      if (startName == null) {
        break missingId;
      }

      // The starts value id differs from the start name id only by one letter and its suffix; each
      // maps to its own field.
      id = R.id.view_holder_starts_value;
      TextView startsValue = ViewBindings.findChildViewById(rootView, id);
      if (startsValue == null) {
        break missingId;
      }

      id = R.id.view_holder_win_value;
      TextView winValue = ViewBindings.findChildViewById(rootView, id);
      if (winValue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewHolderStartsItemBinding((ConstraintLayout) rootView, earningsValue, placeValue,
          showValue, startName, startsValue, winValue);
    }
    // Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
