/*
 * Wraps a layout whose root is itself a ProgressBar, so there are no children to find. bind
 * rejects a null view with a NullPointerException naming rootView, casts the root, and stores that
 * one object as both the root and the progressBar field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressBarBinding(@NonNull final ProgressBar rootView,
      @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull final View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a ProgressBar throws ClassCastException here.
    ProgressBar progressBar = (ProgressBar) rootView;
    return new ProgressBarBinding(progressBar, progressBar);
  }
}
