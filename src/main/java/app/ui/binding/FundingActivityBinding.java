/*
 * Wraps the funding activity layout, rooted in a CoordinatorLayout, in typed references to its app
 * bar, fragment container and toolbar. inflate builds the layout without attaching it, adds it to
 * the parent only when asked, and passes the new root to bind. bind resolves each child by ID in a
 * fixed order and throws on the first one absent. The one-argument inflate uses no parent, so the
 * caller attaches the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FundingActivityBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Refers to the same object as rootView, cast to the same type.
   */
  public final CoordinatorLayout container;

  public final FragmentContainerView fundingNavHost;

  public final Toolbar toolbar;

  private FundingActivityBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CoordinatorLayout container, FragmentContainerView fundingNavHost,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.fundingNavHost = fundingNavHost;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FundingActivityBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means addView is never reached, so the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  public static FundingActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned View as the layout root rather than the parent. That
    // matters because bind must receive the root, and addView below performs attachment only on
    // request.
    View root = inflater.inflate(R.layout.activity_funding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FundingActivityBinding bind(View rootView) {
    int id;
    missingId: {
      // The app bar is looked up before the root is cast, so a missing app bar is reported ahead
      // of a root of the wrong type.
      id = R.id.appBarLayout3;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.funding_nav_host_fragment;
      // findChildViewById returns null when no descendant has the ID, and any null takes the break
      // to the error path.
      FragmentContainerView fundingNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fundingNavHost == null) {
        break missingId;
      }

      id = R.id.zalrolin_app_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FundingActivityBinding((CoordinatorLayout) rootView, appBar, container,
          fundingNavHost, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the last ID tried, which is the first
    // missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
