/*
 * Turns the login activity layout into a binding with its ConstraintLayout root and the single
 * FragmentContainerView it holds. inflate builds the layout detached, attaches it on request and
 * delegates to bind. bind checks one child ID and either returns the binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, cast to the same type.
   */
  public final ConstraintLayout container;

  public final FragmentContainerView loginNavHost;

  private LoginActivityBinding(ConstraintLayout rootView,
      ConstraintLayout container, FragmentContainerView loginNavHost) {
    this.rootView = rootView;
    this.container = container;
    this.loginNavHost = loginNavHost;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed to the inflater while attachToRoot stays false, and
    // addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginActivityBinding bind(View rootView) {
    // The cast happens before the labeled block, so a root of another type throws
    // ClassCastException before the host lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // With a single lookup, the only way to reach the error path is a missing
    // login_nav_host_fragment, and its resource name ends the exception message.
    missingId: {
      id = R.id.login_nav_host_fragment;
      FragmentContainerView loginNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (loginNavHost == null) {
        break missingId;
      }

      return new LoginActivityBinding((ConstraintLayout) rootView, container, loginNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
