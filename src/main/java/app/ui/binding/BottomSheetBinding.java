/*
 * Holds typed references to the views of the fullscreen bottom sheet layout so callers do not
 * repeat lookups. inflate builds the view tree from the layout resource and hands it to bind. bind
 * finds each required child by ID and casts it, then either builds the binding or throws an
 * exception naming the first ID it could not find. The root ConstraintLayout is exposed both
 * through getRoot and through the bottomSheetLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the fullscreen bottom sheet container
 */

public final class BottomSheetBinding implements ViewBinding {
  /**
   * Same object as the root returned by getRoot, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final ImageView closeButton;

  /**
   * Held as a ViewStub; once the stub is inflated it removes itself from the hierarchy, and this
   * field still points at the detached stub.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  private BottomSheetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeButton, @NonNull ViewStub contentStub, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout bottomSheetLayout) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.contentStub = contentStub;
    this.toolbar = toolbar;
    this.bottomSheetLayout = bottomSheetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the ID that failed; a complete set returns from inside the block.
    missingId: {
      id = R.id.bottomsheet_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bottomsheet_content_layout;
      ViewStub contentStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = R.id.bottomsheet_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView; a root of another type throws ClassCastException, not the NullPointerException
      // below.
      ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

      return new BottomSheetBinding((ConstraintLayout) rootView, closeButton, contentStub, toolbar,
          bottomSheetLayout);
    }
    // getResourceName yields the full name, for example package:id/bottomsheet_toolbar when the
    // toolbar alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // view is added below only on request; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_fullscreen_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BottomSheetBinding.bind(root);
  }
}
