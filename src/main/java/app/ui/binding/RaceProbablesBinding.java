/*
 * Binds the probables screen layout: three SyncedRecyclerViews, the legend image, a spinner, a
 * content Group, an error view, a tab strip, and a nested header. inflate builds the layout,
 * optionally adds it to a parent, then hands the root to bind. bind resolves nine ids in order and
 * returns a populated instance. The header child is wrapped in its own RaceDataHeaderBinding
 * rather than kept as a raw view. contentLayout is not looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.syncedRecyclerView.SyncedRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link R.layout#fragment_race_probables}.
 */
public final class RaceProbablesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SyncedRecyclerView columnHeaders;

  @NonNull
  public final ImageView gridLegend;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final SyncedRecyclerView mainContent;

  /**
   * This is the root view, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group probablesContentGroup;

  @NonNull
  public final ErrorView probablesError;

  /**
   * This holds a binding built from the probables_header child, not the child view itself. Callers
   * reach the header's views through it.
   */
  @NonNull
  public final RaceDataHeaderBinding probablesHeader;

  @NonNull
  public final TabLayout raceDetailsProbablesTabs;

  @NonNull
  public final SyncedRecyclerView rowHeaders;

  private RaceProbablesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SyncedRecyclerView columnHeaders, @NonNull ImageView gridLegend,
      @NonNull ProgressBar loadingSpinner, @NonNull SyncedRecyclerView mainContent,
      @NonNull ConstraintLayout contentLayout, @NonNull Group probablesContentGroup,
      @NonNull ErrorView probablesError, @NonNull RaceDataHeaderBinding probablesHeader,
      @NonNull TabLayout raceDetailsProbablesTabs, @NonNull SyncedRecyclerView rowHeaders) {
    this.rootView = rootView;
    this.columnHeaders = columnHeaders;
    this.gridLegend = gridLegend;
    this.loadingSpinner = loadingSpinner;
    this.mainContent = mainContent;
    this.contentLayout = contentLayout;
    this.probablesContentGroup = probablesContentGroup;
    this.probablesError = probablesError;
    this.probablesHeader = probablesHeader;
    this.raceDetailsProbablesTabs = raceDetailsProbablesTabs;
    this.rowHeaders = rowHeaders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is false, the parent is used only during inflation, and the new tree is
   * not added to it.
   */
  @NonNull
  public static RaceProbablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, so inflate returns the new layout root rather than the parent.
    // bind needs that layout root to find its children.
    View root = inflater.inflate(R.layout.fragment_race_probables, parent, false);
    // The tree is added here, after inflation, so the value kept in root stays the layout root
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceProbablesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.column_headers;
      SyncedRecyclerView columnHeaders = (SyncedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (columnHeaders == null) {
        break missingId;
      }

      id = R.id.grid_legend;
      ImageView gridLegend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gridLegend == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.main_content;
      SyncedRecyclerView mainContent = (SyncedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root is cast with no null check. A non-ConstraintLayout root fails here, before the
      // group, error, header, tab, and row lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.probables_content_group;
      Group probablesContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (probablesContentGroup == null) {
        break missingId;
      }

      id = R.id.probables_error;
      ErrorView probablesError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (probablesError == null) {
        break missingId;
      }

      id = R.id.probables_header;
      // The header is fetched as a plain View, because it is passed on to a nested bind instead of
      // being cast.
      View probablesHeader = ViewBindings.findChildViewById(rootView, id);
      if (probablesHeader == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes directly, before race_details_probables_tabs
      // and row_headers are searched. It does not pass through the missingId handler below.
      RaceDataHeaderBinding binding_probablesHeader = RaceDataHeaderBinding.bind(probablesHeader);

      id = R.id.race_details_probables_tabs;
      TabLayout raceDetailsProbablesTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (raceDetailsProbablesTabs == null) {
        break missingId;
      }

      id = R.id.row_headers;
      SyncedRecyclerView rowHeaders = (SyncedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rowHeaders == null) {
        break missingId;
      }

      // If a lookup after the header fails, the header binding built above is simply dropped with
      // the rest.
      return new RaceProbablesBinding((ConstraintLayout) rootView, columnHeaders, gridLegend,
          loadingSpinner, mainContent, contentLayout, probablesContentGroup, probablesError,
          binding_probablesHeader, raceDetailsProbablesTabs, rowHeaders);
    }
    // id names the failed lookup. For example, if row_headers is missing after the header bound,
    // the message names row_headers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
