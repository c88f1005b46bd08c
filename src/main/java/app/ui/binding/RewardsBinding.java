/*
 * Binds the rewards screen layout: balance and cash-value text, a claim form with a dropdown, min,
 * max, and warning labels, an error view, a Group, and a LoadingButton. inflate creates the tree
 * and passes its root to bind. bind resolves fourteen ids in a fixed order and throws on the first
 * one absent. The root ConstraintLayout appears both as getRoot() and as contentLayout, while the
 * two inner containers are separate ConstraintLayouts found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CdiDropdown.CdiDropdownView;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.LoadingButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link R.layout#fragment_rewards}.
 */
public final class RewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cashValueAmount;

  @NonNull
  public final TextView cashValueLabel;

  @NonNull
  public final View cashValueSeparator;

  /**
   * This is the root, assigned directly in bind. Unlike the two containers below, it never comes
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView rewardsBalanceAmount;

  /**
   * This is a ConstraintLayout child found by id, distinct from the root, and it is cast to that
   * type.
   */
  @NonNull
  public final ConstraintLayout rewardsBalanceContainer;

  @NonNull
  public final CdiDropdownView rewardsClaimAmountDropdown;

  @NonNull
  public final TextView rewardsClaimAmountMax;

  @NonNull
  public final TextView rewardsClaimAmountMin;

  @NonNull
  public final TextView rewardsClaimAmountWarning;

  /**
   * This is a second nested ConstraintLayout, also found by id. A view of another class here
   * throws ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout rewardsClaimFormContainer;

  @NonNull
  public final ErrorView rewardsErrorView;

  /**
   * This is found by id like the other children. Its type is ConstraintLayout's Group helper, and
   * a view of another class throws ClassCastException during bind.
   */
  @NonNull
  public final Group rewardsForm;

  @NonNull
  public final TextView rewardsPointsLabel;

  @NonNull
  public final LoadingButton rewardsRedeemButton;

  private RewardsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cashValueAmount,
      @NonNull TextView cashValueLabel, @NonNull View cashValueSeparator,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView rewardsBalanceAmount,
      @NonNull ConstraintLayout rewardsBalanceContainer,
      @NonNull CdiDropdownView rewardsClaimAmountDropdown, @NonNull TextView rewardsClaimAmountMax,
      @NonNull TextView rewardsClaimAmountMin, @NonNull TextView rewardsClaimAmountWarning,
      @NonNull ConstraintLayout rewardsClaimFormContainer, @NonNull ErrorView rewardsErrorView,
      @NonNull Group rewardsForm, @NonNull TextView rewardsPointsLabel,
      @NonNull LoadingButton rewardsRedeemButton) {
    this.rootView = rootView;
    this.cashValueAmount = cashValueAmount;
    this.cashValueLabel = cashValueLabel;
    this.cashValueSeparator = cashValueSeparator;
    this.contentLayout = contentLayout;
    this.rewardsBalanceAmount = rewardsBalanceAmount;
    this.rewardsBalanceContainer = rewardsBalanceContainer;
    this.rewardsClaimAmountDropdown = rewardsClaimAmountDropdown;
    this.rewardsClaimAmountMax = rewardsClaimAmountMax;
    this.rewardsClaimAmountMin = rewardsClaimAmountMin;
    this.rewardsClaimAmountWarning = rewardsClaimAmountWarning;
    this.rewardsClaimFormContainer = rewardsClaimFormContainer;
    this.rewardsErrorView = rewardsErrorView;
    this.rewardsForm = rewardsForm;
    this.rewardsPointsLabel = rewardsPointsLabel;
    this.rewardsRedeemButton = rewardsRedeemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is false, the parent only informs inflation, and the result is left
   * detached.
   */
  @NonNull
  public static RewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root. Passing the flag through instead would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      // The tree is attached only after inflation. bind below still receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is the order of the assignments to id below. A missing rewards_balance_amount
   * is reported even if the dropdown or button is also missing, since the search stops at the
   * first null.
   */
  @NonNull
  public static RewardsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cash_value_amount;
      TextView cashValueAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashValueAmount == null) {
        break missingId;
      }

      id = R.id.cash_value_label;
      TextView cashValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashValueLabel == null) {
        break missingId;
      }

      id = R.id.cash_value_separator;
      // No cast is made for the separator, so its view class is not checked.
      View cashValueSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cashValueSeparator == null) {
        break missingId;
      }

      // The root is cast with no lookup. If it is not a ConstraintLayout, this throws before
      // rewards_balance_amount and the ten lookups after it run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rewards_balance_amount;
      TextView rewardsBalanceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsBalanceAmount == null) {
        break missingId;
      }

      id = R.id.rewards_balance_container;
      ConstraintLayout rewardsBalanceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsBalanceContainer == null) {
        break missingId;
      }

      id = R.id.rewards_claim_amount_dropdown;
      // The result is cast to CdiDropdownView, so a view of another class with this id throws
      // ClassCastException during bind.
      CdiDropdownView rewardsClaimAmountDropdown = (CdiDropdownView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsClaimAmountDropdown == null) {
        break missingId;
      }

      id = R.id.rewards_claim_amount_max;
      TextView rewardsClaimAmountMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsClaimAmountMax == null) {
        break missingId;
      }

      id = R.id.rewards_claim_amount_min;
      TextView rewardsClaimAmountMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsClaimAmountMin == null) {
        break missingId;
      }

      id = R.id.rewards_claim_amount_warning;
      TextView rewardsClaimAmountWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsClaimAmountWarning == null) {
        break missingId;
      }

      id = R.id.rewards_claim_form_container;
      ConstraintLayout rewardsClaimFormContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsClaimFormContainer == null) {
        break missingId;
      }

      id = R.id.rewards_error_view;
      ErrorView rewardsErrorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsErrorView == null) {
        break missingId;
      }

      id = R.id.rewards_form;
      Group rewardsForm = (Group) ViewBindings.findChildViewById(rootView, id);
      if (rewardsForm == null) {
        break missingId;
      }

      id = R.id.rewards_points_label;
      TextView rewardsPointsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPointsLabel == null) {
        break missingId;
      }

      id = R.id.rewards_redeem_button;
      // This is the last lookup. The constructor call below runs only once all fourteen searches
      // have returned a view.
      LoadingButton rewardsRedeemButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (rewardsRedeemButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object already held as
      // contentLayout.
      return new RewardsBinding((ConstraintLayout) rootView, cashValueAmount, cashValueLabel,
          cashValueSeparator, contentLayout, rewardsBalanceAmount, rewardsBalanceContainer,
          rewardsClaimAmountDropdown, rewardsClaimAmountMax, rewardsClaimAmountMin,
          rewardsClaimAmountWarning, rewardsClaimFormContainer, rewardsErrorView, rewardsForm,
          rewardsPointsLabel, rewardsRedeemButton);
    }
    // id is the value set just before the failed search. If rewards_form is missing, the message
    // names rewards_form, and rewards_points_label and rewards_redeem_button are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
