/*
 * Binds the will-pays layout: a spinner, a RecyclerView list, and an error view under a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind, which resolves the
 * three ids in order and throws naming the first missing one. The spinner id matches one used in
 * the probables layout, which works because each bind searches only under its own root.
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

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link R.layout#fragment_race_willpays}.
 */
public final class WillPaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView willPaysListRecycler;

  @NonNull
  public final ErrorView willpaysError;

  private WillPaysBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingSpinner,
      @NonNull RecyclerView willPaysListRecycler, @NonNull ErrorView willpaysError) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.willPaysListRecycler = willPaysListRecycler;
    this.willpaysError = willpaysError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is false, the new tree is returned detached. When it is true, the tree is
   * added to parent.
   */
  @NonNull
  public static WillPaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false so that root is the inflated layout. If the inflater attached the
    // tree, it would return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_race_willpays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched only beneath the given root. A loading_spinner id elsewhere on screen
   * does not satisfy this lookup.
   */
  @NonNull
  public static WillPaysBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.will_pays_list_recycler;
      RecyclerView willPaysListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (willPaysListRecycler == null) {
        break missingId;
      }

      id = R.id.willpays_error;
      ErrorView willpaysError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (willpaysError == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A wrong root type therefore shows
      // as ClassCastException rather than a missing-view error.
      return new WillPaysBinding((ConstraintLayout) rootView, loadingSpinner, willPaysListRecycler,
          willpaysError);
    }
    // If only willpays_error is absent, the first two lookups succeed, id is left at
    // willpays_error, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
