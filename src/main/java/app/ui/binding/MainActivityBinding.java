/*
 * Binds the activity_zalrolin layout to typed fields. The inflate methods turn the layout resource
 * into a view tree and pass its root to bind. bind looks up each required child by id, casts the
 * root, and builds the binding in one constructor call. If a required child is absent, bind throws
 * a NullPointerException naming that id instead of returning a partial binding. The fields are
 * final and set once, so a binding only reflects the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zalrolin.android.R;

/**
 * Binding for activity_zalrolin. drawer and rootView are the same DrawerLayout, so getRoot() and
 * drawer return one object.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * Set from the view passed to bind; the cast there throws ClassCastException if the layout's
   * root is not a DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout zalrolinCoordinator;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FragmentContainerView zalrolinMainContentHost;

  @NonNull
  public final NavigationView zalrolinNavDrawer;

  @NonNull
  public final Toolbar zalrolinAppToolbar;

  /**
   * Parameter order differs from field order: the toolbar comes second, so a call must follow this
   * signature rather than the declarations above.
   */
  private MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull DrawerLayout drawer,
      @NonNull FragmentContainerView mainContentHost, @NonNull NavigationView navDrawer) {
    this.rootView = rootView;
    this.zalrolinCoordinator = coordinator;
    this.drawer = drawer;
    this.zalrolinMainContentHost = mainContentHost;
    this.zalrolinNavDrawer = navDrawer;
    this.zalrolinAppToolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root without
    // adding it. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_zalrolin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the child not found.
    // For example, a tree with the toolbar but no coordinator exits with id equal to
    // R.id.zalrolin_coordinator.
    missingId: {
      id = R.id.zalrolin_app_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zalrolin_coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because the child search only looks below the root.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.zalrolin_main_content_host;
      FragmentContainerView mainContentHost = ViewBindings.findChildViewById(rootView, id);
      if (mainContentHost == null) {
        break missingId;
      }

      id = R.id.zalrolin_nav_drawer;
      NavigationView navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }

      return new MainActivityBinding((DrawerLayout) rootView, toolbar, coordinator, drawer,
          mainContentHost, navDrawer);
    }
    // Only the first missing child in check order is reported, even when later ones are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
