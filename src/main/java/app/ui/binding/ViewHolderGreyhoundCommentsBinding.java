/*
 * Binds the view_holder_greyhound_comments layout, whose root is a RunnerConstraintLayout, to
 * typed fields. inflate builds the hierarchy and passes its root to bind. bind first casts the
 * root, then finds ten child views by id in a fixed order. A missing child stops bind with a
 * NullPointerException naming the first absent id. The root appears twice, as rootView and as
 * runnerLayout, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.RunnerConstraintLayout;

public final class ViewHolderGreyhoundCommentsBinding implements ViewBinding {
  @NonNull
  private final RunnerConstraintLayout rootView;

  @NonNull
  public final TextView comments;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView eightPosition;

  @NonNull
  public final TextView finish;

  /**
   * A ConstraintLayout Guideline draws nothing and only gives other views a line to constrain
   * against; it is still bound like any child, so the layout must contain the finish_guideline id.
   */
  @NonNull
  public final Guideline finishGuideline;

  @NonNull
  public final TextView finishLabel;

  @NonNull
  public final TextView margin;

  @NonNull
  public final TextView off;

  @NonNull
  public final TextView stretch;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching children.
   */
  @NonNull
  public final RunnerConstraintLayout runnerLayout;

  @NonNull
  public final TextView trackName;

  /**
   * Private, so instances come only from bind. Nine parameters are TextView, so the argument order
   * in bind's call must match this list exactly, or views would be bound to the wrong fields
   * without a compile error.
   */
  private ViewHolderGreyhoundCommentsBinding(@NonNull RunnerConstraintLayout rootView,
      @NonNull TextView comments, @NonNull TextView date, @NonNull TextView eightPosition,
      @NonNull TextView finish, @NonNull Guideline finishGuideline, @NonNull TextView finishLabel,
      @NonNull TextView margin, @NonNull TextView off, @NonNull TextView stretch,
      @NonNull RunnerConstraintLayout runnerLayout, @NonNull TextView trackName) {
    this.rootView = rootView;
    this.comments = comments;
    this.date = date;
    this.eightPosition = eightPosition;
    this.finish = finish;
    this.finishGuideline = finishGuideline;
    this.finishLabel = finishLabel;
    this.margin = margin;
    this.off = off;
    this.stretch = stretch;
    this.runnerLayout = runnerLayout;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public RunnerConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it; otherwise
   * parent only supplies layout params.
   */
  @NonNull
  public static ViewHolderGreyhoundCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_greyhound_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGreyhoundCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException at
      // once, before any missing id could be reported.
      RunnerConstraintLayout runnerLayout = (RunnerConstraintLayout) rootView;

      // Lookups run in the order written. For example, if comments and date are found but the
      // eight_position view is absent, id stays at view_holder_eight_position, and that is the
      // name in the message.
      id = R.id.view_holder_comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.view_holder_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.view_holder_eight_position;
      TextView eightPosition = ViewBindings.findChildViewById(rootView, id);
      if (eightPosition == null) {
        break missingId;
      }

      id = R.id.view_holder_finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.view_holder_finish_guideline;
      Guideline finishGuideline = ViewBindings.findChildViewById(rootView, id);
      if (finishGuideline == null) {
        break missingId;
      }

      id = R.id.view_holder_finish_label;
      TextView finishLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishLabel == null) {
        break missingId;
      }

      id = R.id.view_holder_margin;
      TextView margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.view_holder_off;
      TextView off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.view_holder_stretch;
      TextView stretch = ViewBindings.findChildViewById(rootView, id);
      if (stretch == null) {
        break missingId;
      }

      id = R.id.view_holder_track_name;
      TextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      // Cast again here; this yields the same object as runnerLayout, so getRoot and runnerLayout
      // always agree.
      return new ViewHolderGreyhoundCommentsBinding((RunnerConstraintLayout) rootView, comments,
          date, eightPosition, finish, finishGuideline, finishLabel, margin, off, stretch,
          runnerLayout, trackName);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
