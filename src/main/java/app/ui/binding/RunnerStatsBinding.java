/*
 * Gives typed access to the children of a stats layout rooted at a ConstraintLayout: several
 * RunnerStatView widgets, a Group, and three TextViews for ranks. Only bind is offered, so the
 * caller obtains the layout's root elsewhere and passes it in. bind checks the nine required
 * children in declaration order. It returns an instance only if all are present, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.RunnerStatView;

public final class RunnerStatsBinding implements ViewBinding {
  /**
   * The view given to bind, stored as a ConstraintLayout because bind casts it, and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RunnerStatView runnerStat1;

  @NonNull
  public final RunnerStatView runnerStat2;

  @NonNull
  public final RunnerStatView runnerStat3;

  /**
   * Unlike the first three stats, which are one view each, the fourth has separate top and bottom
   * value views plus a Group with its own id, all three required.
   */
  @NonNull
  public final RunnerStatView runnerStat4BottomValue;

  @NonNull
  public final Group runnerStat4Group;

  @NonNull
  public final RunnerStatView runnerStat4TopValue;

  @NonNull
  public final TextView runnerStatRank1;

  @NonNull
  public final TextView runnerStatRank2;

  @NonNull
  public final TextView runnerStatRank3;

  /**
   * Same object as the root: bind assigns it from a cast of rootView, so contentLayout and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Private, so instances come only from bind; the argument order in bind must match these
   * parameters exactly or views end up in the wrong fields.
   */
  private RunnerStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RunnerStatView runnerStat1, @NonNull RunnerStatView runnerStat2,
      @NonNull RunnerStatView runnerStat3, @NonNull RunnerStatView runnerStat4BottomValue,
      @NonNull Group runnerStat4Group, @NonNull RunnerStatView runnerStat4TopValue,
      @NonNull TextView runnerStatRank1, @NonNull TextView runnerStatRank2,
      @NonNull TextView runnerStatRank3, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.runnerStat1 = runnerStat1;
    this.runnerStat2 = runnerStat2;
    this.runnerStat3 = runnerStat3;
    this.runnerStat4BottomValue = runnerStat4BottomValue;
    this.runnerStat4Group = runnerStat4Group;
    this.runnerStat4TopValue = runnerStat4TopValue;
    this.runnerStatRank1 = runnerStatRank1;
    this.runnerStatRank2 = runnerStatRank2;
    this.runnerStatRank3 = runnerStatRank3;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only after all nine lookups pass, so a
   * wrong root type with every child present throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static RunnerStatsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.runner_stat_1;
      RunnerStatView runnerStat1 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat1 == null) {
        break missingId;
      }

      id = R.id.runner_stat_2;
      RunnerStatView runnerStat2 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat2 == null) {
        break missingId;
      }

      id = R.id.runner_stat_3;
      RunnerStatView runnerStat3 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat3 == null) {
        break missingId;
      }

      id = R.id.runner_stat_4_bottom_value;
      RunnerStatView runnerStat4BottomValue = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat4BottomValue == null) {
        break missingId;
      }

      id = R.id.runner_stat_4_group;
      Group runnerStat4Group = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat4Group == null) {
        break missingId;
      }

      id = R.id.runner_stat_4_top_value;
      RunnerStatView runnerStat4TopValue = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat4TopValue == null) {
        break missingId;
      }

      id = R.id.runner_stat_rank_1;
      TextView runnerStatRank1 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStatRank1 == null) {
        break missingId;
      }

      id = R.id.runner_stat_rank_2;
      TextView runnerStatRank2 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStatRank2 == null) {
        break missingId;
      }

      id = R.id.runner_stat_rank_3;
      TextView runnerStatRank3 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStatRank3 == null) {
        break missingId;
      }

      // The root serves as contentLayout and is cast rather than found by id, because
      // findChildViewById searches only the root's descendants.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root is cast a second time for the rootView parameter, giving the same object as
      // contentLayout.
      return new RunnerStatsBinding((ConstraintLayout) rootView, runnerStat1, runnerStat2,
          runnerStat3, runnerStat4BottomValue, runnerStat4Group, runnerStat4TopValue, runnerStatRank1,
          runnerStatRank2, runnerStatRank3, contentLayout);
    }
    // e.g. if only R.id.runner_stat_4_group is absent, four lookups succeed first, id equals that
    // group's id, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
