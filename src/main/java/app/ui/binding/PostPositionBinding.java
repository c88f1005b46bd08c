/*
 * Wraps an already inflated post position cell whose root must be a ConstraintLayout, exposing its
 * post position and program number texts and a Group that covers the saddle cloth views. bind
 * finds the two TextViews and the Group by ID and casts the root. It throws a NullPointerException
 * naming the first ID that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the post position and program number views
 */

public final class PostPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The same object as the root returned by getRoot; both come from casting rootView in bind.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView postPosition;

  @NonNull
  public final TextView programNumber;

  /**
   * A Group applies visibility to all of its referenced views, so hiding it hides the whole saddle
   * cloth area at once.
   */
  @NonNull
  public final Group saddleClothGroup;

  private PostPositionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView postPosition, @NonNull TextView programNumber,
      @NonNull ConstraintLayout containerLayout, @NonNull Group saddleClothGroup) {
    this.rootLayout = rootLayout;
    this.postPosition = postPosition;
    this.programNumber = programNumber;
    this.containerLayout = containerLayout;
    this.saddleClothGroup = saddleClothGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PostPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post_position;
      TextView postPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postPosition == null) {
        break missingId;
      }

      id = R.id.program_number;
      TextView programNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programNumber == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id, so a failure here surfaces as
      // ClassCastException rather than the missing-ID exception.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.saddle_cloth_group;
      Group saddleClothGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (saddleClothGroup == null) {
        break missingId;
      }

      return new PostPositionBinding((ConstraintLayout) rootView, postPosition, programNumber,
          containerLayout, saddleClothGroup);
    }
    // Reached only after a break, when id still holds the ID whose lookup returned null, for
    // example package:id/saddle_cloth_group if only the group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
