/*
 * Binds the fragment_all_offers_item layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the hierarchy and hands its root to bind. bind then finds seven child views by id
 * and calls the private constructor. The root is stored twice, as rootView and as itemLayout, and
 * both refer to the same object. A missing child stops bind with a NullPointerException naming the
 * first absent id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class FragmentAllOffersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activeOffer;

  @NonNull
  public final MaterialButton learnMore;

  @NonNull
  public final TextView offerExpiration;

  @NonNull
  public final ImageView offerImage;

  /**
   * Not a child lookup: bind sets it to the root itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ErrorView offerItemErrorView;

  @NonNull
  public final Group offerItemGroup;

  @NonNull
  public final TextView offerTitle;

  private FragmentAllOffersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activeOffer, @NonNull MaterialButton learnMore,
      @NonNull TextView offerExpiration, @NonNull ImageView offerImage,
      @NonNull ConstraintLayout itemLayout, @NonNull ErrorView offerItemErrorView,
      @NonNull Group offerItemGroup, @NonNull TextView offerTitle) {
    this.rootView = rootView;
    this.activeOffer = activeOffer;
    this.learnMore = learnMore;
    this.offerExpiration = offerExpiration;
    this.offerImage = offerImage;
    this.itemLayout = itemLayout;
    this.offerItemErrorView = offerItemErrorView;
    this.offerItemGroup = offerItemGroup;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent to the inflater with attach set to false lets the root take layout params from
   * parent without being added to it yet. When attachToParent is true, parent must be non-null,
   * since addView is then called on it directly.
   */
  @NonNull
  public static FragmentAllOffersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_offers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllOffersItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activeOffer;
      MaterialButton activeOffer = ViewBindings.findChildViewById(rootView, id);
      if (activeOffer == null) {
        break missingId;
      }

      id = R.id.learnMore;
      MaterialButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.offer_expiration;
      TextView offerExpiration = ViewBindings.findChildViewById(rootView, id);
      if (offerExpiration == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      // Cast, not looked up, so no null check applies. It runs between lookups, so a root that is
      // not a ConstraintLayout throws ClassCastException here, before the error view, group and
      // title are searched.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.offer_item_error_view;
      ErrorView offerItemErrorView = ViewBindings.findChildViewById(rootView, id);
      if (offerItemErrorView == null) {
        break missingId;
      }

      id = R.id.offer_item_group;
      // A ConstraintLayout Group; its visibility setting is applied to every view it references.
      Group offerItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerItemGroup == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object as itemLayout.
      return new FragmentAllOffersItemBinding((ConstraintLayout) rootView, activeOffer, learnMore,
          offerExpiration, offerImage, itemLayout, offerItemErrorView, offerItemGroup, offerTitle);
    }
    // id still holds the last attempted lookup; for example, if only the title view is absent, the
    // message names offer_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
