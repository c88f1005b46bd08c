/*
 * Inflates and binds a bottom-sheet layout with a close icon, a toolbar and a ViewStub for
 * content, all under a ConstraintLayout root. inflate creates the view tree and hands it to bind.
 * bind resolves each child by id in a fixed order and throws on the first absent one. The root
 * serves as both getRoot and container.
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

public final class CdiBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomsheetClose;

  /**
   * Kept as the stub itself; the content it stands for exists only after a caller inflates the
   * stub.
   */
  @NonNull
  public final ViewStub bottomsheetContentLayout;

  @NonNull
  public final Toolbar bottomsheetToolbar;

  @NonNull
  public final ConstraintLayout container;

  private CdiBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomsheetClose, @NonNull ViewStub bottomsheetContentLayout,
      @NonNull Toolbar bottomsheetToolbar, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.bottomsheetClose = bottomsheetClose;
    this.bottomsheetContentLayout = bottomsheetContentLayout;
    this.bottomsheetToolbar = bottomsheetToolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdiBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take parent's layout params
    // without adding the view. The add happens below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cdi_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdiBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomsheet_close;
      ImageView bottomsheetClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetClose == null) {
        break missingId;
      }

      id = R.id.bottomsheet_content_layout;
      ViewStub bottomsheetContentLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetContentLayout == null) {
        break missingId;
      }

      id = R.id.bottomsheet_toolbar;
      Toolbar bottomsheetToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all three lookups succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CdiBottomSheetBinding((ConstraintLayout) rootView, bottomsheetClose,
          bottomsheetContentLayout, bottomsheetToolbar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
