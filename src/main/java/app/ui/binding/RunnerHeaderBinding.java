/*
 * Wraps an already inflated header row of the runners list, whose root is a MotionLayout. It
 * exposes sort labels with carrot icons for the number and odds columns, four generic columns each
 * made of a layout, a text and a carrot, a nested MotionLayout holding those columns, a checkbox
 * group and three guidelines. bind looks up each required child in a fixed order, casts it, and
 * returns the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CheckioBoxViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the full 'header' row of the Runners List
 */

public final class RunnerHeaderBinding implements ViewBinding {
  /**
   * The three Guideline fields are position anchors in the constraint layout; moving them shifts
   * the views constrained to them.
   */
  @NonNull
  public final Guideline oddsGuideline;

  /**
   * Each numbered column is a triple of carrot icon, layout and text with matching index; for
   * example runnerCol2Carrot, runnerCol2Layout and runnerCol2Text all come from the runner_col_2
   * IDs.
   */
  @NonNull
  public final ImageView runnerCol1Carrot;

  /**
   * Typed as plain View, so bind applies no cast and any view type carrying this ID is accepted.
   */
  @NonNull
  public final View runnerCol1Layout;

  @NonNull
  public final TextView runnerCol1Text;

  @NonNull
  public final ImageView runnerCol2Carrot;

  @NonNull
  public final View runnerCol2Layout;

  @NonNull
  public final TextView runnerCol2Text;

  @NonNull
  public final ImageView runnerCol3Carrot;

  @NonNull
  public final View runnerCol3Layout;

  @NonNull
  public final TextView runnerCol3Text;

  @NonNull
  public final ImageView runnerCol4Carrot;

  @NonNull
  public final View runnerCol4Layout;

  @NonNull
  public final TextView runnerCol4Text;

  /**
   * A MotionLayout nested inside the root, separate from motionLayout and the root returned by
   * getRoot.
   */
  @NonNull
  public final MotionLayout runnerColsContainer;

  /**
   * A custom view group found under the runner_header_all_checkboxes ID; bind only casts it and
   * does not read its state.
   */
  @NonNull
  public final CheckioBoxViewGroup runnerHeaderAllCheckboxes;

  @NonNull
  private final MotionLayout rootLayout;

  /**
   * The same object as the root returned by getRoot; bind casts rootView once for this field and
   * again for the constructor's first argument.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final Guideline runnerInfoGuideline;

  @NonNull
  public final ImageView runnerNumberCarrot;

  @NonNull
  public final TextView runnerNumberSort;

  @NonNull
  public final ImageView runnerOddsCarrot;

  @NonNull
  public final TextView runnerOddsSort;

  @NonNull
  public final Guideline saddleClothEndGuideline;

  /**
   * Many parameters share a type (four ImageView carrots, four TextView labels, three MotionLayout
   * and three Guideline arguments), so the positional call in bind must keep this order, or views
   * of the same type are silently swapped.
   */
  private RunnerHeaderBinding(@NonNull MotionLayout rootLayout, @NonNull Guideline oddsGuideline,
      @NonNull ImageView runnerCol1Carrot, @NonNull View runnerCol1Layout,
      @NonNull TextView runnerCol1Text, @NonNull ImageView runnerCol2Carrot,
      @NonNull View runnerCol2Layout, @NonNull TextView runnerCol2Text,
      @NonNull ImageView runnerCol3Carrot, @NonNull View runnerCol3Layout,
      @NonNull TextView runnerCol3Text, @NonNull ImageView runnerCol4Carrot,
      @NonNull View runnerCol4Layout, @NonNull TextView runnerCol4Text,
      @NonNull MotionLayout runnerColsContainer,
      @NonNull CheckioBoxViewGroup runnerHeaderAllCheckboxes, @NonNull MotionLayout motionLayout,
      @NonNull Guideline runnerInfoGuideline, @NonNull ImageView runnerNumberCarrot,
      @NonNull TextView runnerNumberSort, @NonNull ImageView runnerOddsCarrot,
      @NonNull TextView runnerOddsSort, @NonNull Guideline saddleClothEndGuideline) {
    this.rootLayout = rootLayout;
    this.oddsGuideline = oddsGuideline;
    this.runnerCol1Carrot = runnerCol1Carrot;
    this.runnerCol1Layout = runnerCol1Layout;
    this.runnerCol1Text = runnerCol1Text;
    this.runnerCol2Carrot = runnerCol2Carrot;
    this.runnerCol2Layout = runnerCol2Layout;
    this.runnerCol2Text = runnerCol2Text;
    this.runnerCol3Carrot = runnerCol3Carrot;
    this.runnerCol3Layout = runnerCol3Layout;
    this.runnerCol3Text = runnerCol3Text;
    this.runnerCol4Carrot = runnerCol4Carrot;
    this.runnerCol4Layout = runnerCol4Layout;
    this.runnerCol4Text = runnerCol4Text;
    this.runnerColsContainer = runnerColsContainer;
    this.runnerHeaderAllCheckboxes = runnerHeaderAllCheckboxes;
    this.motionLayout = motionLayout;
    this.runnerInfoGuideline = runnerInfoGuideline;
    this.runnerNumberCarrot = runnerNumberCarrot;
    this.runnerNumberSort = runnerNumberSort;
    this.runnerOddsCarrot = runnerOddsCarrot;
    this.runnerOddsSort = runnerOddsSort;
    this.saddleClothEndGuideline = saddleClothEndGuideline;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RunnerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns its ID to id; on break, id names the view that was not found, and
    // later lookups are skipped, so only the first missing ID in this order is reported.
    missingId: {
      id = R.id.odds_guideline;
      // Lookups go through ViewBindings.findChildViewById, which searches below rootView and
      // returns null when the ID is absent.
      Guideline oddsGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (oddsGuideline == null) {
        break missingId;
      }

      id = R.id.runner_col_1_carrot;
      ImageView runnerCol1Carrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerCol1Carrot == null) {
        break missingId;
      }

      id = R.id.runner_col_1_layout;
      // No cast is needed because the field is a plain View; a missing column layout still takes
      // the break path.
      View runnerCol1Layout = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol1Layout == null) {
        break missingId;
      }

      id = R.id.runner_col_1_text;
      TextView runnerCol1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerCol1Text == null) {
        break missingId;
      }

      id = R.id.runner_col_2_carrot;
      ImageView runnerCol2Carrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerCol2Carrot == null) {
        break missingId;
      }

      id = R.id.runner_col_2_layout;
      View runnerCol2Layout = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol2Layout == null) {
        break missingId;
      }

      id = R.id.runner_col_2_text;
      TextView runnerCol2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerCol2Text == null) {
        break missingId;
      }

      id = R.id.runner_col_3_carrot;
      ImageView runnerCol3Carrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerCol3Carrot == null) {
        break missingId;
      }

      id = R.id.runner_col_3_layout;
      View runnerCol3Layout = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol3Layout == null) {
        break missingId;
      }

      id = R.id.runner_col_3_text;
      TextView runnerCol3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerCol3Text == null) {
        break missingId;
      }

      id = R.id.runner_col_4_carrot;
      ImageView runnerCol4Carrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerCol4Carrot == null) {
        break missingId;
      }

      id = R.id.runner_col_4_layout;
      View runnerCol4Layout = ViewBindings.findChildViewById(rootView, id);
      if (runnerCol4Layout == null) {
        break missingId;
      }

      id = R.id.runner_col_4_text;
      TextView runnerCol4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerCol4Text == null) {
        break missingId;
      }

      id = R.id.runner_cols_container;
      // The nested columns container is found by ID like any child, and its cast fails with
      // ClassCastException if the view under this ID is not a MotionLayout.
      MotionLayout runnerColsContainer = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (runnerColsContainer == null) {
        break missingId;
      }

      id = R.id.runner_header_all_checkboxes;
      CheckioBoxViewGroup runnerHeaderAllCheckboxes = (CheckioBoxViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (runnerHeaderAllCheckboxes == null) {
        break missingId;
      }

      // Cast without a lookup and without updating id, so a root of the wrong type throws
      // ClassCastException here, after the first fifteen lookups succeed.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.runner_info_guideline;
      Guideline runnerInfoGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (runnerInfoGuideline == null) {
        break missingId;
      }

      // runner_number_carrot and runner_number_sort are also used in the pools layout; each
      // binding searches only its own root, so the two do not interfere.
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

      id = R.id.runner_odds_carrot;
      ImageView runnerOddsCarrot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runnerOddsCarrot == null) {
        break missingId;
      }

      id = R.id.runner_odds_sort;
      TextView runnerOddsSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerOddsSort == null) {
        break missingId;
      }

      // The last required child; if only this one is absent, the exception names
      // package:id/saddle_cloth_end_guideline.
      id = R.id.saddle_cloth_end_guideline;
      Guideline saddleClothEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (saddleClothEndGuideline == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views.
      return new RunnerHeaderBinding((MotionLayout) rootView, oddsGuideline, runnerCol1Carrot,
          runnerCol1Layout, runnerCol1Text, runnerCol2Carrot, runnerCol2Layout, runnerCol2Text,
          runnerCol3Carrot, runnerCol3Layout, runnerCol3Text, runnerCol4Carrot, runnerCol4Layout,
          runnerCol4Text, runnerColsContainer, runnerHeaderAllCheckboxes, motionLayout,
          runnerInfoGuideline, runnerNumberCarrot, runnerNumberSort, runnerOddsCarrot,
          runnerOddsSort, saddleClothEndGuideline);
    }
    // getResourceName turns the failed integer ID into its full resource name, making the missing
    // view traceable in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
