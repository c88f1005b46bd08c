/*
 * Maps the runner row layout, rooted in a RunnerConstraintLayout, to nineteen public typed fields.
 * These cover odds texts and a fluctuation icon, two checkbox groups, a divider, ConstraintLayout
 * guidelines and barriers, and five ViewStubs whose contents inflate later. inflate builds the row
 * detached, adds it to the parent only on request and hands the root to bind. bind resolves
 * eighteen child IDs in a fixed order, stops at the first absent one with an exception naming it,
 * and otherwise passes every reference to the private constructor. A binding holds references to
 * one row's views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CheckioBoxViewGroup;
import com.zalrolin.android.components.RunnerConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RunnerViewHolderBinding implements ViewBinding {
  private final RunnerConstraintLayout rootView;

  /**
   * Holds the ViewStub itself. When a ViewStub is inflated it replaces itself in its parent, so
   * this field then points at a detached stub, and a second inflate call on it throws
   * IllegalStateException. The same holds for the other four stub fields.
   */
  public final ViewStub commentsStub;

  public final Barrier bottomBarrier;

  public final Guideline bottomGuideline;

  public final Guideline topGuideline;

  public final TextView liveOdds;

  public final ImageView liveOddsFluctuation;

  public final TextView morningLineOdds;

  public final Guideline oddsGuideline;

  public final ViewStub oddsTrendsStub;

  public final TextView profitLineOdds;

  public final ViewStub runnerAnglesStub;

  public final Guideline runnerInfoGuideline;

  public final ViewStub runnerStatsStub;

  /**
   * Declared as plain View, so a widget of any type carrying runner_top_divider satisfies bind.
   */
  public final View runnerTopDivider;

  public final ViewStub saddleClothStub;

  public final Barrier toggleContentBarrier;

  /**
   * Refers to the same object as rootView, both typed RunnerConstraintLayout.
   */
  public final RunnerConstraintLayout container;

  /**
   * The two CheckioBoxViewGroup fields share one type, so they are told apart only by the IDs bind
   * uses.
   */
  public final CheckioBoxViewGroup wagerCheckboxesBlock;

  public final CheckioBoxViewGroup wagerCheckboxesInline;

  /**
   * The constructor has twenty parameters, many of them adjacent and of the same type. Their order
   * must match the call in bind exactly.
   */
  private RunnerViewHolderBinding(RunnerConstraintLayout rootView,
      ViewStub commentsStub, Barrier bottomBarrier,
      Guideline bottomGuideline, Guideline topGuideline, TextView liveOdds,
      ImageView liveOddsFluctuation, TextView morningLineOdds,
      Guideline oddsGuideline, ViewStub oddsTrendsStub,
      TextView profitLineOdds, ViewStub runnerAnglesStub,
      Guideline runnerInfoGuideline, ViewStub runnerStatsStub,
      View runnerTopDivider, ViewStub saddleClothStub,
      Barrier toggleContentBarrier, RunnerConstraintLayout container,
      CheckioBoxViewGroup wagerCheckboxesBlock,
      CheckioBoxViewGroup wagerCheckboxesInline) {
    this.rootView = rootView;
    this.commentsStub = commentsStub;
    this.bottomBarrier = bottomBarrier;
    this.bottomGuideline = bottomGuideline;
    this.topGuideline = topGuideline;
    this.liveOdds = liveOdds;
    this.liveOddsFluctuation = liveOddsFluctuation;
    this.morningLineOdds = morningLineOdds;
    this.oddsGuideline = oddsGuideline;
    this.oddsTrendsStub = oddsTrendsStub;
    this.profitLineOdds = profitLineOdds;
    this.runnerAnglesStub = runnerAnglesStub;
    this.runnerInfoGuideline = runnerInfoGuideline;
    this.runnerStatsStub = runnerStatsStub;
    this.runnerTopDivider = runnerTopDivider;
    this.saddleClothStub = saddleClothStub;
    this.toggleContentBarrier = toggleContentBarrier;
    this.container = container;
    this.wagerCheckboxesBlock = wagerCheckboxesBlock;
    this.wagerCheckboxesInline = wagerCheckboxesInline;
  }

  @Override
  public RunnerConstraintLayout getRoot() {
    return rootView;
  }

  public static RunnerViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root itself, which bind needs;
    // attachment is done separately by addView.
    View root = inflater.inflate(R.layout.view_holder_runner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RunnerViewHolderBinding bind(View rootView) {
    // id is reassigned before every lookup, so after a break it identifies exactly the view that
    // was not found.
    int id;
    missingId: {
      // The five ViewStub lookups expect the stubs still in the tree. After a stub has been
      // inflated it has left its parent, so binding the same root again fails at that stub's
      // lookup.
      id = R.id.comments_stub;
      ViewStub commentsStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (commentsStub == null) {
        break missingId;
      }

      id = R.id.content_barrier_bottom;
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.content_guideline_bottom;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.content_guideline_top;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.live_odds;
      TextView liveOdds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveOdds == null) {
        break missingId;
      }

      id = R.id.live_odds_fluctuation;
      ImageView liveOddsFluctuation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveOddsFluctuation == null) {
        break missingId;
      }

      id = R.id.morning_line_odds;
      TextView morningLineOdds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (morningLineOdds == null) {
        break missingId;
      }

      id = R.id.odds_guideline;
      Guideline oddsGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (oddsGuideline == null) {
        break missingId;
      }

      id = R.id.odds_trends_stub;
      ViewStub oddsTrendsStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsStub == null) {
        break missingId;
      }

      id = R.id.profit_line_odds;
      TextView profitLineOdds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profitLineOdds == null) {
        break missingId;
      }

      id = R.id.runner_angles_stub;
      ViewStub runnerAnglesStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (runnerAnglesStub == null) {
        break missingId;
      }

      id = R.id.runner_info_guideline;
      Guideline runnerInfoGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (runnerInfoGuideline == null) {
        break missingId;
      }

      id = R.id.runner_stats_stub;
      ViewStub runnerStatsStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (runnerStatsStub == null) {
        break missingId;
      }

      id = R.id.runner_top_divider;
      // No cast here, matching the plain View field; a null result still triggers the error path.
      View runnerTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (runnerTopDivider == null) {
        break missingId;
      }

      id = R.id.saddle_cloth_stub;
      ViewStub saddleClothStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (saddleClothStub == null) {
        break missingId;
      }

      id = R.id.toggle_content_barrier;
      Barrier toggleContentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (toggleContentBarrier == null) {
        break missingId;
      }

      // This cast runs only after sixteen lookups have passed, so a root of the wrong type is
      // reported late, as ClassCastException rather than the missing-view message.
      RunnerConstraintLayout container = (RunnerConstraintLayout) rootView;

      id = R.id.wager_checkboxes_block;
      CheckioBoxViewGroup wagerCheckboxesBlock = (CheckioBoxViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (wagerCheckboxesBlock == null) {
        break missingId;
      }

      id = R.id.wager_checkboxes_inline;
      // The inline checkbox group is the last lookup, so the message names wager_checkboxes_inline
      // only when all seventeen earlier views were found.
      CheckioBoxViewGroup wagerCheckboxesInline = (CheckioBoxViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (wagerCheckboxesInline == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping same-typed neighbours such as
      // bottomGuideline and topGuideline, or the two checkbox groups, would still compile but bind
      // each field to the wrong view.
      return new RunnerViewHolderBinding((RunnerConstraintLayout) rootView, commentsStub,
          bottomBarrier, bottomGuideline, topGuideline, liveOdds, liveOddsFluctuation,
          morningLineOdds, oddsGuideline, oddsTrendsStub, profitLineOdds, runnerAnglesStub,
          runnerInfoGuideline, runnerStatsStub, runnerTopDivider, saddleClothStub,
          toggleContentBarrier, container, wagerCheckboxesBlock, wagerCheckboxesInline);
    }
    // getResourceName converts the failing ID to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
