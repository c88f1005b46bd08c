/*
 * Binds the view_holder_ended_offer layout, a ConstraintLayout root with an ImageView and a
 * TextView, to typed fields. inflate inflates it without attaching, adds it to parent when asked,
 * and passes the root to bind. bind finds both children by id or throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ViewHolderEndedOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView offerDots;

  @NonNull
  public final TextView offerName;

  private ViewHolderEndedOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView offerDots, @NonNull TextView offerName) {
    this.rootView = rootView;
    this.offerDots = offerDots;
    this.offerName = offerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it;
   * otherwise parent is used only for layout params.
   */
  @NonNull
  public static ViewHolderEndedOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_ended_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderEndedOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dots view is looked up first, so if both children are absent the error names
      // view_holder_ended_offer_dots.
      id = R.id.view_holder_ended_offer_dots;
      ImageView offerDots = ViewBindings.findChildViewById(rootView, id);
      if (offerDots == null) {
        break missingId;
      }

      id = R.id.view_holder_ended_offer_name;
      TextView offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      // Cast comes after both lookups, so a root that is not a ConstraintLayout fails only once
      // both children were found.
      return new ViewHolderEndedOfferBinding((ConstraintLayout) rootView, offerDots, offerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
