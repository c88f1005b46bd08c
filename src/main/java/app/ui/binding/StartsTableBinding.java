/*
 * Holds typed references to the starts table: five column titles, a top view and a RecyclerView
 * for the rows. inflate adds the layout's contents to a required parent and binds that parent, so
 * the parent becomes the binding's root. bind looks up the seven children in order, casts them,
 * and throws a NullPointerException naming the first ID that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrolin.android.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the full Starts Table
 */

public final class StartsTableBinding implements ViewBinding {
  /**
   * Typed as plain View; when created through inflate, this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView earningsTitle;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView showTitle;

  @NonNull
  public final TextView startsTitle;

  /**
   * A plain View with no cast, so any view type carrying the starts_table_top_view ID is accepted.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView winTitle;

  private StartsTableBinding(@NonNull View rootView, @NonNull TextView earningsTitle,
      @NonNull TextView placeTitle, @NonNull RecyclerView recyclerView, @NonNull TextView showTitle,
      @NonNull TextView startsTitle, @NonNull View topView, @NonNull TextView winTitle) {
    this.rootView = rootView;
    this.earningsTitle = earningsTitle;
    this.placeTitle = placeTitle;
    this.recyclerView = recyclerView;
    this.showTitle = showTitle;
    this.startsTitle = startsTitle;
    this.topView = topView;
    this.winTitle = winTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartsTableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the first missing view;
    // for example, a missing show title stops the lookups after the recycler view is found.
    missingId: {
      id = R.id.starts_table_earnings_title;
      TextView earningsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earningsTitle == null) {
        break missingId;
      }

      id = R.id.starts_table_place_title;
      TextView placeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.starts_table_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.starts_table_show_title;
      TextView showTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      id = R.id.starts_table_starts_title;
      TextView startsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startsTitle == null) {
        break missingId;
      }

      id = R.id.starts_table_top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.starts_table_win_title;
      TextView winTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView passes through uncast.
      return new StartsTableBinding(rootView, earningsTitle, placeTitle, recyclerView, showTitle,
          startsTitle, topView, winTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StartsTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root without an attach flag makes the inflater attach the inflated
    // content to parent.
    inflater.inflate(R.layout.view_starts_table, parent);
    // Binds parent rather than the inflated view, so lookups search everything under parent, and
    // getRoot returns parent itself.
    return StartsTableBinding.bind(parent);
  }
}
