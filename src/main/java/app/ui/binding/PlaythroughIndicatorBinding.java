/*
 * Holds two text views, a progress bar and an image view, all found under a parent view that
 * serves as the binding's root. inflate adds the layout into the given parent and binds the
 * parent. bind alone works on any view whose descendants carry the four ids; it checks them in a
 * fixed order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalrolin.android.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaythroughIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amountAwarded;

  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView triangleRightView;

  private PlaythroughIndicatorBinding(@NonNull View rootView, @NonNull TextView amountAwarded,
      @NonNull ProgressBar progressBarView, @NonNull TextView progressText,
      @NonNull ImageView triangleRightView) {
    this.rootView = rootView;
    this.amountAwarded = amountAwarded;
    this.progressBarView = progressBarView;
    this.progressText = progressText;
    this.triangleRightView = triangleRightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaythroughIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here: it becomes both the attach target for the inflated views and the
    // root handed to bind.
    Objects.requireNonNull(parent, "parent");
    // The result of inflate is discarded, since with a non-null root the views are added to parent
    // and parent is the view to bind.
    inflater.inflate(R.layout.view_playthrough_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static PlaythroughIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_awarded;
      TextView amountAwarded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountAwarded == null) {
        break missingId;
      }

      id = R.id.progress_bar_view;
      ProgressBar progressBarView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.triangle_right_view;
      ImageView triangleRightView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (triangleRightView == null) {
        break missingId;
      }

      return new PlaythroughIndicatorBinding(rootView, amountAwarded, progressBarView, progressText,
          triangleRightView);
    }
    // Reached only via a break. id then holds the first id whose lookup returned null: for
    // example, progress_text when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
