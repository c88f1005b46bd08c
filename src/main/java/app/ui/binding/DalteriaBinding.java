/*
 * Binds the fragment_dalteria layout to typed fields. inflate creates the view tree and hands its
 * root to bind; callers that already hold the view can call bind directly. bind looks up each
 * child by id and builds an immutable holder only when every lookup succeeds, so the constructor
 * is never reached with a missing view; otherwise it throws a NullPointerException naming the id
 * that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

/**
 * Holds the views of fragment_dalteria. All four child views are required, and the root is a
 * ConstraintLayout.
 */
public final class DalteriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group dalteriaContent;

  @NonNull
  public final ErrorView dalteriaError;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout dalteriaTabs;

  private DalteriaBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Group dalteriaContent, @NonNull final ErrorView dalteriaError,
      @NonNull final ViewPager2 pager, @NonNull final TabLayout dalteriaTabs) {
    this.rootView = rootView;
    this.dalteriaContent = dalteriaContent;
    this.dalteriaError = dalteriaError;
    this.pager = pager;
    this.dalteriaTabs = dalteriaTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that inflate returns the layout's own
    // root rather than parent, while parent still supplies layout params; the root is then added
    // by hand. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dalteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalteriaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // Views are checked in the order below, so when several are missing only the first is
    // reported; id holds the last id looked up when the block is left.
    missingId: {
      id = R.id.dalteria_content;
      Group dalteriaContent = ViewBindings.findChildViewById(rootView, id);
      if (dalteriaContent == null) {
        break missingId;
      }

      id = R.id.dalteria_error;
      ErrorView dalteriaError = ViewBindings.findChildViewById(rootView, id);
      if (dalteriaError == null) {
        break missingId;
      }

      id = R.id.dalteria_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.dalteria_tabs;
      TabLayout dalteriaTabs = ViewBindings.findChildViewById(rootView, id);
      if (dalteriaTabs == null) {
        break missingId;
      }

      // getRoot depends on this cast: a root of another type fails here with ClassCastException,
      // not with the missing-view message.
      return new DalteriaBinding((ConstraintLayout) rootView, dalteriaContent, dalteriaError, pager,
          dalteriaTabs);
    }
    // getResourceName gives the full package:type/entry name, such as <package>:id/dalteria_tabs,
    // so the message names the layout id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
