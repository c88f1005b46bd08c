/*
 * Holds typed references to every view of the race pools screen: a loading spinner, an error view,
 * a content group and list, a totals row, and a header of sortable columns. inflate creates the
 * layout from its resource and passes the root to bind. bind looks up each of the twenty required
 * children in a fixed order, casts each to its declared type, and returns a binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing ID. All fields
 * are final, so a binding always reflects the view tree it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the Pools Fragment
 */

public final class PoolsBinding implements ViewBinding {
  /**
   * A nested ConstraintLayout found by ID, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout bodyContainer;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * it shows or hides the pool content as a unit.
   */
  @NonNull
  public final Group poolsContentGroup;

  /**
   * The error and spinner views are separate fields from the content group, so callers can switch
   * among loading, error and content states independently.
   */
  @NonNull
  public final ErrorView poolsError;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each carrot ImageView pairs with the sort TextView of the same column: number, place, show and
   * win.
   */
  @NonNull
  public final ImageView runnerNumberCarrot;

  @NonNull
  public final TextView runnerNumberSort;

  @NonNull
  public final ImageView runnerPlaceCarrot;

  @NonNull
  public final TextView runnerPlaceSort;

  @NonNull
  public final ImageView runnerShowCarrot;

  @NonNull
  public final TextView runnerShowSort;

  @NonNull
  public final ImageView runnerWinCarrot;

  @NonNull
  public final TextView runnerWinSort;

  /**
   * Guidelines are layout anchors only; their positions can be read or adjusted through these
   * references at run time.
   */
  @NonNull
  public final Guideline saddleClothEnd;

  @NonNull
  public final Guideline saddleClothSortBegin;

  @NonNull
  public final ConstraintLayout totalContainer;

  /**
   * The four totals TextViews sit in totalContainer and mirror the place, show, win and total
   * columns.
   */
  @NonNull
  public final TextView totalsPlace;

  @NonNull
  public final TextView totalsShow;

  @NonNull
  public final TextView totalsTotal;

  @NonNull
  public final TextView totalsWin;

  /**
   * Parameter order differs from field declaration order, so the positional call in bind must keep
   * the same order to avoid swapping views of the same type.
   */
  private PoolsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar loadingSpinner, @NonNull ConstraintLayout bodyContainer,
      @NonNull Group poolsContentGroup, @NonNull ErrorView poolsError,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout totalContainer,
      @NonNull TextView totalsPlace, @NonNull TextView totalsShow, @NonNull TextView totalsTotal,
      @NonNull TextView totalsWin, @NonNull ImageView runnerNumberCarrot,
      @NonNull TextView runnerNumberSort, @NonNull ImageView runnerPlaceCarrot,
      @NonNull TextView runnerPlaceSort, @NonNull ImageView runnerShowCarrot,
      @NonNull TextView runnerShowSort, @NonNull ImageView runnerWinCarrot,
      @NonNull TextView runnerWinSort, @NonNull Guideline saddleClothEnd,
      @NonNull Guideline saddleClothSortBegin) {
    this.rootLayout = rootLayout;
    this.loadingSpinner = loadingSpinner;
    this.bodyContainer = bodyContainer;
    this.poolsContentGroup = poolsContentGroup;
    this.poolsError = poolsError;
    this.recyclerView = recyclerView;
    this.totalContainer = totalContainer;
    this.totalsPlace = totalsPlace;
    this.totalsShow = totalsShow;
    this.totalsTotal = totalsTotal;
    this.totalsWin = totalsWin;
    this.runnerNumberCarrot = runnerNumberCarrot;
    this.runnerNumberSort = runnerNumberSort;
    this.runnerPlaceCarrot = runnerPlaceCarrot;
    this.runnerPlaceSort = runnerPlaceSort;
    this.runnerShowCarrot = runnerShowCarrot;
    this.runnerShowSort = runnerShowSort;
    this.runnerWinCarrot = runnerWinCarrot;
    this.runnerWinSort = runnerWinSort;
    this.saddleClothEnd = saddleClothEnd;
    this.saddleClothSortBegin = saddleClothSortBegin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PoolsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that on break id holds exactly the ID that failed, and
    // lookups after it are skipped. For example, if pools_error is missing, the spinner, body
    // container and content group are found, the fourth lookup breaks, and the message names
    // pools_error.
    missingId: {
      id = R.id.loading_spinner;
      // The cast is applied to whatever view carries this ID; if that view has a different type,
      // bind throws ClassCastException instead of returning.
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.pools_body_container;
      ConstraintLayout bodyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.pools_content_group;
      Group poolsContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (poolsContentGroup == null) {
        break missingId;
      }

      id = R.id.pools_error;
      ErrorView poolsError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (poolsError == null) {
        break missingId;
      }

      // The RecyclerView is taken from the layout as is; adapter and layout manager setup happen
      // elsewhere.
      id = R.id.pools_recycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pools_total_container;
      ConstraintLayout totalContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.pools_totals_place;
      TextView totalsPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalsPlace == null) {
        break missingId;
      }

      id = R.id.pools_totals_show;
      TextView totalsShow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalsShow == null) {
        break missingId;
      }

      id = R.id.pools_totals_total;
      TextView totalsTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalsTotal == null) {
        break missingId;
      }

      id = R.id.pools_totals_win;
      TextView totalsWin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalsWin == null) {
        break missingId;
      }

      // The header sort views are looked up in alphabetical order by ID, which fixes which missing
      // ID gets reported first when several are absent.
      id = R.id.runner_number_carrot;
      ImageView runnerNumberCarrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerNumberCarrot == null) {
        break missingId;
      }

      id = R.id.runner_number_sort;
      TextView runnerNumberSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerNumberSort == null) {
        break missingId;
      }

      id = R.id.runner_place_carrot;
      ImageView runnerPlaceCarrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerPlaceCarrot == null) {
        break missingId;
      }

      id = R.id.runner_place_sort;
      TextView runnerPlaceSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerPlaceSort == null) {
        break missingId;
      }

      id = R.id.runner_show_carrot;
      ImageView runnerShowCarrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerShowCarrot == null) {
        break missingId;
      }

      id = R.id.runner_show_sort;
      TextView runnerShowSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerShowSort == null) {
        break missingId;
      }

      id = R.id.runner_win_carrot;
      ImageView runnerWinCarrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerWinCarrot == null) {
        break missingId;
      }

      id = R.id.runner_win_sort;
      TextView runnerWinSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerWinSort == null) {
        break missingId;
      }

      // Each Guideline must carry an ID to be found; one without the expected ID counts as
      // missing, like any other view.
      id = R.id.saddle_cloth_end;
      Guideline saddleClothEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (saddleClothEnd == null) {
        break missingId;
      }

      id = R.id.saddle_cloth_sort_begin;
      Guideline saddleClothSortBegin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (saddleClothSortBegin == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the child lookup does not match rootView
      // itself; a non-ConstraintLayout root throws ClassCastException here.
      return new PoolsBinding((ConstraintLayout) rootView, loadingSpinner, bodyContainer,
          poolsContentGroup, poolsError, recyclerView, totalContainer, totalsPlace, totalsShow,
          totalsTotal, totalsWin, runnerNumberCarrot, runnerNumberSort, runnerPlaceCarrot,
          runnerPlaceSort, runnerShowCarrot, runnerShowSort, runnerWinCarrot, runnerWinSort,
          saddleClothEnd, saddleClothSortBegin);
    }
    // The message uses the full resource name, such as package:id/pools_error, so the missing view
    // can be traced to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PoolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent generate layout params without
    // adding the view; it is added below only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_race_pools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PoolsBinding.bind(root);
  }
}
