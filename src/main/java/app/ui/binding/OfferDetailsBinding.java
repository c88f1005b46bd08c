/*
 * Binds the fragment_offer_details layout, a scrolling root holding fourteen required children, to
 * public final fields. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up every child by id in a fixed order and constructs the binding only when all
 * fourteen are found. Otherwise it throws a NullPointerException naming the first id that was not
 * found. The fields are assigned once in the private constructor, so a new tree needs a new
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.TriStateLoadingButton;

public final class OfferDetailsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to NestedScrollView; a root of any other type makes bind
   * throw ClassCastException after all lookups succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TriStateLoadingButton actionButton;

  @NonNull
  public final ConstraintLayout doneStatus;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView offerDescription;

  /**
   * A ConstraintLayout Group, looked up like any other child, so its id must exist under the root
   * or bind fails.
   */
  @NonNull
  public final Group offerDetailsGroup;

  @NonNull
  public final TextView offerExpiration;

  @NonNull
  public final TextView offerHowToWin;

  @NonNull
  public final TextView offerHowToWinTitle;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final ErrorView offerNotFound;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final ConstraintLayout primaryDetailsContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  /**
   * Takes the root first, then the children in the same order as the field declarations and the
   * lookups in bind.
   */
  private OfferDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TriStateLoadingButton actionButton, @NonNull ConstraintLayout doneStatus,
      @NonNull ProgressBar loadingSpinner, @NonNull TextView offerDescription,
      @NonNull Group offerDetailsGroup, @NonNull TextView offerExpiration,
      @NonNull TextView offerHowToWin, @NonNull TextView offerHowToWinTitle,
      @NonNull ImageView offerImage, @NonNull ErrorView offerNotFound, @NonNull TextView offerTitle,
      @NonNull ConstraintLayout primaryDetailsContainer, @NonNull ImageView statusIcon,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.doneStatus = doneStatus;
    this.loadingSpinner = loadingSpinner;
    this.offerDescription = offerDescription;
    this.offerDetailsGroup = offerDetailsGroup;
    this.offerExpiration = offerExpiration;
    this.offerHowToWin = offerHowToWin;
    this.offerHowToWinTitle = offerHowToWinTitle;
    this.offerImage = offerImage;
    this.offerNotFound = offerNotFound;
    this.offerTitle = offerTitle;
    this.primaryDetailsContainer = primaryDetailsContainer;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent here, so every caller states the parent and whether to attach.
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static OfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; the root is added to it below, and
    // only on request.
    View root = inflater.inflate(R.layout.fragment_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each step records its id before the lookup, so a break leaves id pointing at the missing
    // child. For example, if the first eight children are found but offer_image is absent, the
    // block exits with id equal to R.id.offer_image. The statusIcon and statusText lookups are
    // then never tried.
    missingId: {
      id = R.id.actionButton;
      // The lookup result is assigned to the declared type. If the view at this id has a different
      // class, the assignment throws ClassCastException rather than breaking to the missing-id
      // path.
      TriStateLoadingButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.doneStatus;
      ConstraintLayout doneStatus = ViewBindings.findChildViewById(rootView, id);
      if (doneStatus == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextView offerDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_details_group;
      Group offerDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailsGroup == null) {
        break missingId;
      }

      id = R.id.offer_expiration;
      TextView offerExpiration = ViewBindings.findChildViewById(rootView, id);
      if (offerExpiration == null) {
        break missingId;
      }

      id = R.id.offer_how_to_win;
      TextView offerHowToWin = ViewBindings.findChildViewById(rootView, id);
      if (offerHowToWin == null) {
        break missingId;
      }

      id = R.id.offer_how_to_win_title;
      TextView offerHowToWinTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerHowToWinTitle == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offer_not_found;
      ErrorView offerNotFound = ViewBindings.findChildViewById(rootView, id);
      if (offerNotFound == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.primary_details_container;
      ConstraintLayout primaryDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryDetailsContainer == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null, so no field is ever null.
      return new OfferDetailsBinding((NestedScrollView) rootView, actionButton, doneStatus,
          loadingSpinner, offerDescription, offerDetailsGroup, offerExpiration, offerHowToWin,
          offerHowToWinTitle, offerImage, offerNotFound, offerTitle, primaryDetailsContainer,
          statusIcon, statusText);
    }
    // The message carries the full resource name of the first missing id; any later missing ids
    // are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
