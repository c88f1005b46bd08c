/*
 * Binds the video dialog layout: one CdiVideoView found by id, plus the root ConstraintLayout
 * exposed both as getRoot() and as contentLayout. inflate builds the layout, optionally adds it to
 * a parent, and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;
import com.zalrolin.android.features.video.CdiVideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link R.layout#dialog_video}.
 */
public final class VideoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CdiVideoView video;

  /**
   * This is the root, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private VideoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CdiVideoView video,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.video = video;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is passed on to the inflater as-is. Whether the tree is added to the parent is
   * decided only by attachToParent.
   */
  @NonNull
  public static VideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the dialog's own root, which bind needs. Any attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.video;
      CdiVideoView video = (CdiVideoView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // This step has no lookup. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new VideoDialogBinding((ConstraintLayout) rootView, video, contentLayout);
    }
    // This is reached only when video is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
