/*
 * Gives typed access to the account screen's views under a CoordinatorLayout root. These are the
 * balance and username texts with their headers, the account number, a deposit ImageView, a
 * RecyclerView, an app bar and a guideline. inflate creates the layout detached, attaches it only
 * when asked and passes it to bind. bind checks eight child IDs in turn and builds the binding
 * only when every one is found. Every field is final, so a binding describes one inflated tree,
 * and a new tree needs a new bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyAccountFragmentBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Guideline found as a descendant. It is a required lookup like the visible
   * views, so removing it from the layout makes bind throw.
   */
  public final Guideline guideline;

  public final TextView accountBalance;

  public final TextView accountBalanceHeader;

  public final AppBarLayout appBar;

  /**
   * Refers to the same object as rootView; both are of type CoordinatorLayout.
   */
  public final CoordinatorLayout container;

  public final ImageView depositButton;

  public final TextView accountNumber;

  public final RecyclerView recycler;

  public final TextView username;

  public final TextView usernameHeader;

  private MyAccountFragmentBinding(CoordinatorLayout rootView, Guideline guideline,
      TextView accountBalance, TextView accountBalanceHeader,
      AppBarLayout appBar, CoordinatorLayout container,
      ImageView depositButton, TextView accountNumber,
      RecyclerView recycler, TextView username,
      TextView usernameHeader) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.accountBalance = accountBalance;
    this.accountBalanceHeader = accountBalanceHeader;
    this.appBar = appBar;
    this.container = container;
    this.depositButton = depositButton;
    this.accountNumber = accountNumber;
    this.recycler = recycler;
    this.username = username;
    this.usernameHeader = usernameHeader;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The class offers only this three-argument form, so callers always state a parent and whether
   * to attach.
   */
  public static MyAccountFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself; attachment is
    // left to addView below.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyAccountFragmentBinding bind(View rootView) {
    // id is overwritten before each lookup, so after a break it identifies the view that came back
    // null.
    int id;
    missingId: {
      // Lookups run in the order guideline2, balance, balance header, app bar, deposit button,
      // number, recycler, username, username header. The first absent one in this order is the one
      // reported.
      id = R.id.guideline2;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.my_account_account_balance;
      TextView accountBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.my_account_account_balance_header;
      TextView accountBalanceHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceHeader == null) {
        break missingId;
      }

      id = R.id.my_account_app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This cast cannot fail for a missing child, only for a root that is not a
      // CoordinatorLayout, and it runs after the first four lookups have passed.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.my_account_deposit_button;
      ImageView depositButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.my_account_number;
      TextView accountNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.my_account_recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.my_account_username;
      TextView username = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.my_account_username_header;
      TextView usernameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameHeader == null) {
        // If the other seven lookups succeed and my_account_username_header is absent, this break
        // makes the message name that header.
        break missingId;
      }

      // The root is cast again for the constructor, and this cast yields the same object as
      // container.
      return new MyAccountFragmentBinding((CoordinatorLayout) rootView, guideline, accountBalance,
          accountBalanceHeader, appBar, container, depositButton, accountNumber, recycler, username,
          usernameHeader);
    }
    // getResourceName converts the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
