/*
 * Holds typed references to the race details screen: a details TextView, a loading spinner and an
 * error view, all inside a LinearLayout root. inflate creates the layout from its resource and
 * passes the root to bind. bind looks up the three children in order, casts them, and builds the
 * binding, or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the parent layout of RaceDetails
 */

public final class RaceDetailsBinding implements ViewBinding {
  /**
   * Content, spinner and error are separate references, so a caller can show one state and hide
   * the others without further lookups.
   */
  @NonNull
  public final TextView detailsFragDetails;

  @NonNull
  public final ErrorView raceDetailsError;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Typed as LinearLayout, so getRoot returns that type directly and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootLayout;

  private RaceDetailsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView detailsFragDetails,
      @NonNull ProgressBar loadingSpinner, @NonNull ErrorView raceDetailsError) {
    this.rootLayout = rootLayout;
    this.detailsFragDetails = detailsFragDetails;
    this.loadingSpinner = loadingSpinner;
    this.raceDetailsError = raceDetailsError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RaceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first; a break leaves id naming the lookup that failed, and
    // later lookups never run.
    missingId: {
      id = R.id.details_frag_details;
      TextView detailsFragDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsFragDetails == null) {
        break missingId;
      }

      // loading_spinner is also an ID in the pools layout; lookups stay within rootView's own
      // descendants, so the two screens do not collide.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.race_details_error;
      ErrorView raceDetailsError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (raceDetailsError == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // have been found.
      return new RaceDetailsBinding((LinearLayout) rootView, detailsFragDetails, loadingSpinner,
          raceDetailsError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent provide layout params; the
    // view is added only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_race_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RaceDetailsBinding.bind(root);
  }
}
