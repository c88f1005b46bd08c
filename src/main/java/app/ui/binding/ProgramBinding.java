/*
 * Inflates and binds a screen whose root is a DragMotionLayout holding a loading spinner, an
 * ErrorView, a ViewPager2 and a CdiVideoView. inflate builds the tree and passes it to bind. bind
 * looks up the children in order and throws with the resource name of the first absent id. The
 * same root object backs getRoot and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrolin.android.R;
import com.zalrolin.android.components.DragMotionLayout;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.features.video.CdiVideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgramBinding implements ViewBinding {
  @NonNull
  private final DragMotionLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final DragMotionLayout container;

  @NonNull
  public final ErrorView programError;

  @NonNull
  public final ViewPager2 programRaceViewPager;

  @NonNull
  public final CdiVideoView programVideo;

  private ProgramBinding(@NonNull DragMotionLayout rootView, @NonNull ProgressBar loadingSpinner,
      @NonNull DragMotionLayout container, @NonNull ErrorView programError,
      @NonNull ViewPager2 programRaceViewPager, @NonNull CdiVideoView programVideo) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.container = container;
    this.programError = programError;
    this.programRaceViewPager = programRaceViewPager;
    this.programVideo = programVideo;
  }

  @Override
  @NonNull
  public DragMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards lets parent supply layout params
    // even when the view is not attached. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // This cast sits between the spinner lookup and the rest. With a wrong root type, a missing
      // spinner is still reported, but the later ids are never checked; a ClassCastException is
      // thrown instead.
      DragMotionLayout container = (DragMotionLayout) rootView;

      id = R.id.program_error;
      ErrorView programError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (programError == null) {
        break missingId;
      }

      id = R.id.program_race_view_pager;
      ViewPager2 programRaceViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (programRaceViewPager == null) {
        break missingId;
      }

      id = R.id.program_video;
      CdiVideoView programVideo = (CdiVideoView) ViewBindings.findChildViewById(rootView, id);
      if (programVideo == null) {
        break missingId;
      }

      // container is passed twice because it already is the root cast to DragMotionLayout, filling
      // both the rootView and container fields.
      return new ProgramBinding(container, loadingSpinner, container, programError,
          programRaceViewPager, programVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
