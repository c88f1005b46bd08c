/*
 * Binds the fragment_todaysraces layout: a ConstraintLayout root holding a RecyclerView and a
 * TabLayout. inflate inflates the layout and delegates to bind. bind finds both children by id and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;

public final class FragmentTodaysRacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView todaysRacesRecyclerView;

  @NonNull
  public final TabLayout trackTypeFilterTabs;

  private FragmentTodaysRacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView todaysRacesRecyclerView, @NonNull TabLayout trackTypeFilterTabs) {
    this.rootView = rootView;
    this.todaysRacesRecyclerView = todaysRacesRecyclerView;
    this.trackTypeFilterTabs = trackTypeFilterTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the root is added at most once, by the explicit addView below.
   * parent supplies layout params and must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentTodaysRacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_todaysraces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodaysRacesBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is searched first, so if both children are absent the message names
    // todays_races_recycler_view, not the tabs.
    missingId: {
      id = R.id.todays_races_recycler_view;
      RecyclerView todaysRacesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (todaysRacesRecyclerView == null) {
        break missingId;
      }

      id = R.id.track_type_filter_tabs;
      TabLayout trackTypeFilterTabs = ViewBindings.findChildViewById(rootView, id);
      if (trackTypeFilterTabs == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after both
      // lookups have succeeded.
      return new FragmentTodaysRacesBinding((ConstraintLayout) rootView, todaysRacesRecyclerView,
          trackTypeFilterTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
