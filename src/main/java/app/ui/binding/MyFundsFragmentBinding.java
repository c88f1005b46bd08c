/*
 * Binds the funds screen layout, a ConstraintLayout holding an app bar, a balance TextView with
 * its header and a RecyclerView. inflate creates the tree detached, adds it to the parent only
 * when attachToParent is true, and passes the root to bind. bind resolves the four children in a
 * fixed order and throws on the first that is absent, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyFundsFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Resolved through funding_method_app_bar rather than a my_funds ID, so that exact ID must stay
   * in this layout for bind to succeed.
   */
  public final AppBarLayout appBar;

  /**
   * Refers to the same object as rootView, cast to the same type.
   */
  public final ConstraintLayout container;

  public final TextView accountBalance;

  public final TextView balanceHeader;

  public final RecyclerView recycler;

  private MyFundsFragmentBinding(ConstraintLayout rootView, AppBarLayout appBar,
      ConstraintLayout container, TextView accountBalance,
      TextView balanceHeader, RecyclerView recycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.accountBalance = accountBalance;
    this.balanceHeader = balanceHeader;
    this.recycler = recycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyFundsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_my_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyFundsFragmentBinding bind(View rootView) {
    // id holds the ID being tried, so the error path can name it after a break.
    int id;
    missingId: {
      // The app bar is checked before the root cast, so a missing app bar is reported even when
      // the root is also of the wrong type.
      id = R.id.funding_method_app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the app bar
      // lookup has passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.my_funds_account_balance;
      TextView accountBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.my_funds_balance_header;
      TextView balanceHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceHeader == null) {
        break missingId;
      }

      id = R.id.my_funds_recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new MyFundsFragmentBinding((ConstraintLayout) rootView, appBar, container,
          accountBalance, balanceHeader, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the first missing view, for example
    // my_funds_recycler when the other three were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
