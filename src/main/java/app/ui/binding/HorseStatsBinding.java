/*
 * Binds the fragment_horsestats layout, whose root is a CoordinatorLayout, to seventeen typed
 * child views. These are a starts table; the genealogy block with its breed line, description and
 * jockey, owner and trainer label and name pairs; the runner name; the app bar holding the primary
 * stats; and the pp container with its tabs, list and two no-content views. inflate builds the
 * tree and passes its root to bind. bind finds every child by id and fills the private
 * constructor, or throws for the first id that is absent. Callers reach the root through getRoot
 * and each child through its public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.features.races.dalteria.horseStats.StartsTableView;

public final class HorseStatsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StartsTableView horseStartsTableView;

  /**
   * Container of the genealogy views. breedline through trainerName are looked up from the root,
   * not from this layout, so they are found wherever they sit in the tree.
   */
  @NonNull
  public final ConstraintLayout genealogy;

  @NonNull
  public final TextView breedline;

  @NonNull
  public final TextView genealogyDescription;

  @NonNull
  public final TextView jockeyLabel;

  @NonNull
  public final TextView jockeyName;

  @NonNull
  public final TextView ownerLabel;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView trainerLabel;

  @NonNull
  public final TextView trainerName;

  @NonNull
  public final TextView runnerName;

  @NonNull
  public final ConstraintLayout ppContainer;

  @NonNull
  public final RecyclerView ppRecyclerview;

  /**
   * Found under pp_tab_error_no_content; the field name leaves out the tab part of the id.
   */
  @NonNull
  public final ErrorView ppErrorNoContent;

  /**
   * A separate view from the ErrorView above. The binding holds both and sets no visibility, so
   * the caller decides which one shows.
   */
  @NonNull
  public final NestedScrollView ppTabNoContent;

  @NonNull
  public final TabLayout ppTabs;

  /**
   * Bound from the camel-case id primaryStatsViews, the only id in this layout that is not in
   * snake case.
   */
  @NonNull
  public final AppBarLayout primaryStatsViews;

  /**
   * Takes the views in the same order bind finds them, root first. Nothing is checked here: the
   * nulls have already been ruled out by bind, the only caller.
   */
  private HorseStatsBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final StartsTableView horseStartsTableView, @NonNull final ConstraintLayout genealogy,
      @NonNull final TextView breedline, @NonNull final TextView genealogyDescription,
      @NonNull final TextView jockeyLabel, @NonNull final TextView jockeyName,
      @NonNull final TextView ownerLabel, @NonNull final TextView ownerName,
      @NonNull final TextView trainerLabel, @NonNull final TextView trainerName,
      @NonNull final TextView runnerName, @NonNull final ConstraintLayout ppContainer,
      @NonNull final RecyclerView ppRecyclerview, @NonNull final ErrorView ppErrorNoContent,
      @NonNull final NestedScrollView ppTabNoContent, @NonNull final TabLayout ppTabs,
      @NonNull final AppBarLayout primaryStatsViews) {
    this.rootView = rootView;
    this.horseStartsTableView = horseStartsTableView;
    this.genealogy = genealogy;
    this.breedline = breedline;
    this.genealogyDescription = genealogyDescription;
    this.jockeyLabel = jockeyLabel;
    this.jockeyName = jockeyName;
    this.ownerLabel = ownerLabel;
    this.ownerName = ownerName;
    this.trainerLabel = trainerLabel;
    this.trainerName = trainerName;
    this.runnerName = runnerName;
    this.ppContainer = ppContainer;
    this.ppRecyclerview = ppRecyclerview;
    this.ppErrorNoContent = ppErrorNoContent;
    this.ppTabNoContent = ppTabNoContent;
    this.ppTabs = ppTabs;
    this.primaryStatsViews = primaryStatsViews;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorseStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the CoordinatorLayout itself, which bind
    // casts; with true it would return parent. When attachToParent is set, the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_horsestats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorseStatsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // Each lookup below searches the whole tree under the root, so nested views such as the
    // genealogy labels are found by the same call as top-level ones. Ids are tried in the listed
    // order, and the first one missing is the one reported.
    missingId: {
      id = R.id.horse_starts_table_view;
      StartsTableView horseStartsTableView = ViewBindings.findChildViewById(rootView, id);
      if (horseStartsTableView == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy;
      ConstraintLayout genealogy = ViewBindings.findChildViewById(rootView, id);
      if (genealogy == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_breedline;
      TextView breedline = ViewBindings.findChildViewById(rootView, id);
      if (breedline == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_description;
      TextView genealogyDescription = ViewBindings.findChildViewById(rootView, id);
      if (genealogyDescription == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_jockey_label;
      TextView jockeyLabel = ViewBindings.findChildViewById(rootView, id);
      if (jockeyLabel == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_jockey_name;
      TextView jockeyName = ViewBindings.findChildViewById(rootView, id);
      if (jockeyName == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_owner_label;
      TextView ownerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownerLabel == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_trainer_label;
      TextView trainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (trainerLabel == null) {
        break missingId;
      }

      id = R.id.horse_stats_genealogy_trainer_name;
      TextView trainerName = ViewBindings.findChildViewById(rootView, id);
      if (trainerName == null) {
        break missingId;
      }

      id = R.id.horse_stats_runner_name;
      TextView runnerName = ViewBindings.findChildViewById(rootView, id);
      if (runnerName == null) {
        break missingId;
      }

      id = R.id.pp_container;
      ConstraintLayout ppContainer = ViewBindings.findChildViewById(rootView, id);
      if (ppContainer == null) {
        break missingId;
      }

      id = R.id.pp_recyclerview;
      RecyclerView ppRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ppRecyclerview == null) {
        break missingId;
      }

      id = R.id.pp_tab_error_no_content;
      ErrorView ppErrorNoContent = ViewBindings.findChildViewById(rootView, id);
      if (ppErrorNoContent == null) {
        break missingId;
      }

      id = R.id.pp_tab_no_content;
      NestedScrollView ppTabNoContent = ViewBindings.findChildViewById(rootView, id);
      if (ppTabNoContent == null) {
        break missingId;
      }

      id = R.id.pp_tabs;
      TabLayout ppTabs = ViewBindings.findChildViewById(rootView, id);
      if (ppTabs == null) {
        break missingId;
      }

      id = R.id.primaryStatsViews;
      AppBarLayout primaryStatsViews = ViewBindings.findChildViewById(rootView, id);
      if (primaryStatsViews == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. The cast requires the layout root
      // to be a CoordinatorLayout and throws ClassCastException otherwise.
      return new HorseStatsBinding((CoordinatorLayout) rootView, horseStartsTableView, genealogy,
          breedline, genealogyDescription, jockeyLabel, jockeyName, ownerLabel, ownerName,
          trainerLabel, trainerName, runnerName, ppContainer, ppRecyclerview, ppErrorNoContent,
          ppTabNoContent, ppTabs, primaryStatsViews);
    }
    // For example, if pp_tabs is absent, id still equals R.id.pp_tabs and the message ends with
    // id/pp_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
