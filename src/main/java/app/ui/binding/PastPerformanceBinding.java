/*
 * Binds one row of the past-performance list, the view_holder_past_performance layout, whose root
 * is a RunnerConstraintLayout. The root is exposed twice, through getRoot and through the public
 * runnerLayout field, and both are the same object. Beyond it the binding holds a replay button, a
 * barrier and four guidelines used for layout, and text views for date, track, race number and
 * type, surface, condition, distance, time, post position, rank, beaten length and comments, some
 * with title views beside them. inflate creates the row and bind finds each child by id, throwing
 * for the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.RunnerConstraintLayout;

public final class PastPerformanceBinding implements ViewBinding {
  @NonNull
  private final RunnerConstraintLayout rootView;

  /**
   * Same instance as rootView, set from the single cast in bind.
   */
  @NonNull
  public final RunnerConstraintLayout runnerLayout;

  @NonNull
  public final ImageView replayButton;

  /**
   * The barrier and the four Guideline fields carry no content, yet bind requires them like the
   * text views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier raceInfoBarrier;

  @NonNull
  public final TextView comments;

  /**
   * Bound from view_holder_pp_beaten_length. Field names here do not follow a single rule from
   * their ids, so search by id when editing the layout.
   */
  @NonNull
  public final TextView pastBeatenLength;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one shows or hides the beaten-length views together.
   */
  @NonNull
  public final Group viewHolderPpBeatenLengthGroup;

  @NonNull
  public final Guideline pastBeatenLengthGuideline;

  @NonNull
  public final TextView pastBeatenLengthTitle;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  /**
   * Post position, rank and beaten length each have a value view, a title view and a guideline;
   * time has a value view and a guideline but no title.
   */
  @NonNull
  public final TextView viewHolderPpPostPosition;

  @NonNull
  public final Guideline postPositionGuideline;

  @NonNull
  public final TextView viewHolderPpPostPositionTitle;

  @NonNull
  public final TextView viewHolderPpRaceType;

  @NonNull
  public final TextView rank;

  @NonNull
  public final Guideline rankGuideline;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView surface;

  @NonNull
  public final TextView viewHolderPpTime;

  @NonNull
  public final Guideline timeGuideline;

  @NonNull
  public final TextView viewHolderRaceNumber;

  @NonNull
  public final TextView trackName;

  /**
   * Receives the views in the order bind finds them, with the root twice at the front. No
   * parameter is checked here, because bind has already ruled out every null.
   */
  private PastPerformanceBinding(@NonNull final RunnerConstraintLayout rootView,
      @NonNull final RunnerConstraintLayout runnerLayout, @NonNull final ImageView replayButton,
      @NonNull final Barrier raceInfoBarrier, @NonNull final TextView comments,
      @NonNull final TextView pastBeatenLength, @NonNull final Group viewHolderPpBeatenLengthGroup,
      @NonNull final Guideline pastBeatenLengthGuideline,
      @NonNull final TextView pastBeatenLengthTitle, @NonNull final TextView condition,
      @NonNull final TextView date, @NonNull final TextView distance,
      @NonNull final TextView viewHolderPpPostPosition, @NonNull final Guideline postPositionGuideline,
      @NonNull final TextView viewHolderPpPostPositionTitle, @NonNull final TextView viewHolderPpRaceType,
      @NonNull final TextView rank, @NonNull final Guideline rankGuideline,
      @NonNull final TextView rankTitle, @NonNull final TextView surface,
      @NonNull final TextView viewHolderPpTime, @NonNull final Guideline timeGuideline,
      @NonNull final TextView viewHolderRaceNumber, @NonNull final TextView trackName) {
    this.rootView = rootView;
    this.runnerLayout = runnerLayout;
    this.replayButton = replayButton;
    this.raceInfoBarrier = raceInfoBarrier;
    this.comments = comments;
    this.pastBeatenLength = pastBeatenLength;
    this.viewHolderPpBeatenLengthGroup = viewHolderPpBeatenLengthGroup;
    this.pastBeatenLengthGuideline = pastBeatenLengthGuideline;
    this.pastBeatenLengthTitle = pastBeatenLengthTitle;
    this.condition = condition;
    this.date = date;
    this.distance = distance;
    this.viewHolderPpPostPosition = viewHolderPpPostPosition;
    this.postPositionGuideline = postPositionGuideline;
    this.viewHolderPpPostPositionTitle = viewHolderPpPostPositionTitle;
    this.viewHolderPpRaceType = viewHolderPpRaceType;
    this.rank = rank;
    this.rankGuideline = rankGuideline;
    this.rankTitle = rankTitle;
    this.surface = surface;
    this.viewHolderPpTime = viewHolderPpTime;
    this.timeGuideline = timeGuideline;
    this.viewHolderRaceNumber = viewHolderRaceNumber;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public RunnerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the RunnerConstraintLayout that bind casts, not
    // parent. When attachToParent is true it is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_holder_past_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastPerformanceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id can be reported.
    int id;
    // The root is cast rather than looked up, because findChildViewById searches only the views
    // below the root and would not match the root itself.
    missingId: {
      // A root of another type throws ClassCastException here, before id is first set, so that
      // failure never produces the missing-id message.
      RunnerConstraintLayout runnerLayout = (RunnerConstraintLayout) rootView;

      id = R.id.pp_replay_button;
      ImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.race_info_barrier;
      Barrier raceInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (raceInfoBarrier == null) {
        break missingId;
      }

      id = R.id.view_holder_comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_beaten_length;
      TextView pastBeatenLength = ViewBindings.findChildViewById(rootView, id);
      if (pastBeatenLength == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_beaten_length_group;
      Group viewHolderPpBeatenLengthGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderPpBeatenLengthGroup == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_beaten_length_guideline;
      Guideline pastBeatenLengthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pastBeatenLengthGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_beaten_length_title;
      TextView pastBeatenLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (pastBeatenLengthTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position;
      TextView viewHolderPpPostPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderPpPostPosition == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position_guideline;
      Guideline postPositionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (postPositionGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_post_position_title;
      TextView viewHolderPpPostPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderPpPostPositionTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_race_type;
      TextView viewHolderPpRaceType = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderPpRaceType == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_rank_guideline;
      Guideline rankGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rankGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_surface;
      TextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_time;
      TextView viewHolderPpTime = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderPpTime == null) {
        break missingId;
      }

      id = R.id.view_holder_pp_time_guideline;
      Guideline timeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (timeGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_race_number;
      TextView viewHolderRaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRaceNumber == null) {
        break missingId;
      }

      id = R.id.view_holder_track_name;
      TextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      // runnerLayout is passed twice, as the private root and as the public field, so both names
      // point to one view.
      return new PastPerformanceBinding(runnerLayout, runnerLayout,
          replayButton, raceInfoBarrier, comments, pastBeatenLength, viewHolderPpBeatenLengthGroup,
          pastBeatenLengthGuideline, pastBeatenLengthTitle, condition, date, distance, viewHolderPpPostPosition,
          postPositionGuideline, viewHolderPpPostPositionTitle, viewHolderPpRaceType, rank, rankGuideline, rankTitle,
          surface, viewHolderPpTime, timeGuideline, viewHolderRaceNumber, trackName);
    }
    // For example, if the time guideline is absent, id still equals
    // R.id.view_holder_pp_time_guideline and the message ends with
    // id/view_holder_pp_time_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
