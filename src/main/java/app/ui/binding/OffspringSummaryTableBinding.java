/*
 * Binds three views (a title, a RecyclerView and a plain top view) that live inside a
 * caller-supplied parent rather than under their own root. inflate adds the layout's contents to
 * parent and then binds parent itself, so getRoot returns that parent. bind can also be called on
 * any view whose subtree already holds the three ids.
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

public final class OffspringSummaryTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView offspringSummaryTableRecyclerView;

  @NonNull
  public final TextView offspringSummaryTableTitle;

  @NonNull
  public final View offspringSummaryTopView;

  private OffspringSummaryTableBinding(@NonNull View rootView,
      @NonNull RecyclerView offspringSummaryTableRecyclerView,
      @NonNull TextView offspringSummaryTableTitle, @NonNull View offspringSummaryTopView) {
    this.rootView = rootView;
    this.offspringSummaryTableRecyclerView = offspringSummaryTableRecyclerView;
    this.offspringSummaryTableTitle = offspringSummaryTableTitle;
    this.offspringSummaryTopView = offspringSummaryTopView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OffspringSummaryTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when no parent is given; the inflated views need
    // somewhere to attach, and bind(parent) needs a real root to search.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the new views to parent. That is
    // why the return value is ignored and parent is bound instead.
    inflater.inflate(R.layout.view_offspring_summary_table, parent);
    return bind(parent);
  }

  @NonNull
  public static OffspringSummaryTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offspring_summary_table_recycler_view;
      RecyclerView offspringSummaryTableRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (offspringSummaryTableRecyclerView == null) {
        break missingId;
      }

      id = R.id.offspring_summary_table_title;
      TextView offspringSummaryTableTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offspringSummaryTableTitle == null) {
        break missingId;
      }

      id = R.id.offspring_summary_top_view;
      // No cast is needed because this field is typed as plain View.
      View offspringSummaryTopView = ViewBindings.findChildViewById(rootView, id);
      if (offspringSummaryTopView == null) {
        break missingId;
      }

      return new OffspringSummaryTableBinding(rootView, offspringSummaryTableRecyclerView,
          offspringSummaryTableTitle, offspringSummaryTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
