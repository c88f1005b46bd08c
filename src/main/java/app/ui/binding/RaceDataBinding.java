/*
 * Wraps a layout that holds a progress bar, a TabLayout and a ViewPager2 under a ConstraintLayout
 * root. inflate builds R.layout.fragment_race_data and passes the new root to bind. bind looks up
 * the three children and returns an instance holding them, or throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;

public final class RaceDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TabLayout raceDataTabLayout;

  @NonNull
  public final ViewPager2 raceDataViewPager;

  private RaceDataBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingSpinner,
      @NonNull TabLayout raceDataTabLayout, @NonNull ViewPager2 raceDataViewPager) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.raceDataTabLayout = raceDataTabLayout;
    this.raceDataViewPager = raceDataViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout root itself; parent
    // is still passed so the root's layout parameters are computed for it.
    View root = inflater.inflate(R.layout.fragment_race_data, parent, false);
    // Attaching is done by hand after inflation, so root becomes the parent's last child before
    // bind runs; a failing bind leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.race_data_tab_layout;
      TabLayout raceDataTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (raceDataTabLayout == null) {
        break missingId;
      }

      id = R.id.race_data_view_pager;
      ViewPager2 raceDataViewPager = ViewBindings.findChildViewById(rootView, id);
      if (raceDataViewPager == null) {
        break missingId;
      }

      return new RaceDataBinding((ConstraintLayout) rootView, loadingSpinner, raceDataTabLayout,
          raceDataViewPager);
    }
    // Each step sets id before searching, so this resolves the name of exactly the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
