/*
 * Binds the fragment_offers_list layout to typed fields. inflate builds the tree from the layout
 * resource and hands its root to bind. bind finds six required children by id and takes the root
 * itself as container. Only when every lookup succeeds does bind build the binding. A missing
 * child stops bind with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class OffersListBinding implements ViewBinding {
  /**
   * Same object as container: both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 allOffersList;

  @NonNull
  public final TabLayout allOffersListIndicators;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ErrorView offersListErrorView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final TabLayout offersTablayout;

  /**
   * Takes the root twice, once as rootView and once as container, so callers can use either
   * reference.
   */
  private OffersListBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 allOffersList,
      @NonNull TabLayout allOffersListIndicators, @NonNull ProgressBar loadingSpinner,
      @NonNull ErrorView offersListErrorView, @NonNull ConstraintLayout container,
      @NonNull RecyclerView offersRecyclerView, @NonNull TabLayout offersTablayout) {
    this.rootView = rootView;
    this.allOffersList = allOffersList;
    this.allOffersListIndicators = allOffersListIndicators;
    this.loadingSpinner = loadingSpinner;
    this.offersListErrorView = offersListErrorView;
    this.container = container;
    this.offersRecyclerView = offersRecyclerView;
    this.offersTablayout = offersTablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching; attachToParent true then needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A break carries the last id set out of the block. For example, a tree that lacks
    // all_offers_list_indicators exits with that id, and the later lookups never run.
    missingId: {
      id = R.id.all_offers_list;
      ViewPager2 allOffersList = ViewBindings.findChildViewById(rootView, id);
      if (allOffersList == null) {
        break missingId;
      }

      id = R.id.all_offers_list_indicators;
      TabLayout allOffersListIndicators = ViewBindings.findChildViewById(rootView, id);
      if (allOffersListIndicators == null) {
        break missingId;
      }

      // The same id name as the spinner in the offer details layout; each bind searches only under
      // its own root, so the two never collide.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.offers_list_error_view;
      ErrorView offersListErrorView = ViewBindings.findChildViewById(rootView, id);
      if (offersListErrorView == null) {
        break missingId;
      }

      // This cast runs after the first four lookups. A missing earlier child is therefore reported
      // as a missing id before a wrong root type can throw ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.offers_recyclerview;
      RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.offers_tablayout;
      TabLayout offersTablayout = ViewBindings.findChildViewById(rootView, id);
      if (offersTablayout == null) {
        break missingId;
      }

      return new OffersListBinding((ConstraintLayout) rootView, allOffersList,
          allOffersListIndicators, loadingSpinner, offersListErrorView, container,
          offersRecyclerView, offersTablayout);
    }
    // Only the first missing id in lookup order reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
