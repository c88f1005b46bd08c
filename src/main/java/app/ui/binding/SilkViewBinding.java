/*
 * Binds a view whose descendants include a constraint Group, an image and two text labels, keeping
 * the passed view uncast as the root. bind resolves the four ids in order and stops at the first
 * that is not found, throwing with its resource name. Nothing here inflates the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SilkViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group silkViewGroup;

  @NonNull
  public final ImageView silkViewImage;

  @NonNull
  public final TextView silkViewPostPosition;

  @NonNull
  public final TextView silkViewProgramNumber;

  private SilkViewBinding(@NonNull View rootView, @NonNull Group silkViewGroup,
      @NonNull ImageView silkViewImage, @NonNull TextView silkViewPostPosition,
      @NonNull TextView silkViewProgramNumber) {
    this.rootView = rootView;
    this.silkViewGroup = silkViewGroup;
    this.silkViewImage = silkViewImage;
    this.silkViewPostPosition = silkViewPostPosition;
    this.silkViewProgramNumber = silkViewProgramNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SilkViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.silk_view_group;
      // Each cast throws ClassCastException when a view with the id exists but has a different
      // type, which is distinct from the missing-view exception below.
      Group silkViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (silkViewGroup == null) {
        break missingId;
      }

      id = R.id.silk_view_image;
      ImageView silkViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (silkViewImage == null) {
        break missingId;
      }

      id = R.id.silk_view_post_position;
      TextView silkViewPostPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (silkViewPostPosition == null) {
        break missingId;
      }

      id = R.id.silk_view_program_number;
      TextView silkViewProgramNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (silkViewProgramNumber == null) {
        break missingId;
      }

      // All four lookups succeeded; since the root is stored as a plain View, no root type check
      // can fail at this point.
      return new SilkViewBinding(rootView, silkViewGroup, silkViewImage, silkViewPostPosition,
          silkViewProgramNumber);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
