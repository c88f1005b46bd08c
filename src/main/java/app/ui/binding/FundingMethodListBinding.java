/*
 * Binds the views of the funding-method list screen: a ConstraintLayout root holding a balance
 * area, two ErrorView instances, a RecyclerView and the balance text views. inflate builds the
 * view tree from fragment_funding_method_list and hands it to bind. bind looks up six child views
 * by ID in a fixed order and feeds them to the private constructor. A missing ID aborts with an
 * exception that names it, and a built instance keeps the same references for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

/**
 * ViewBinding for the {@code fragment_funding_method_list} layout.
 */
public final class FundingMethodListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout balanceLayout;
    @NonNull
    public final ErrorView errorView;
    @NonNull
    public final TextView fundingListAccountBalance;
    @NonNull
    public final TextView fundingListAccountBalanceHeader;
    @NonNull
    public final ErrorView fundingListNoItems;
    @NonNull
    public final RecyclerView fundingListRecycler;
    @NonNull
    public final ConstraintLayout contentLayout;

    private FundingMethodListBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout balanceLayout, @NonNull ErrorView errorView,
            @NonNull TextView fundingListAccountBalance,
            @NonNull TextView fundingListAccountBalanceHeader,
            @NonNull ErrorView fundingListNoItems, @NonNull RecyclerView fundingListRecycler,
            @NonNull ConstraintLayout contentLayout) {
        this.root = root;
        this.balanceLayout = balanceLayout;
        this.errorView = errorView;
        this.fundingListAccountBalance = fundingListAccountBalance;
        this.fundingListAccountBalanceHeader = fundingListAccountBalanceHeader;
        this.fundingListNoItems = fundingListNoItems;
        this.fundingListRecycler = fundingListRecycler;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FundingMethodListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, the inflater can still take layout params from parent
        // without adding the view, so attaching is left to the flag below. A null parent yields a
        // root without parent-derived params.
        View root = inflater.inflate(R.layout.fragment_funding_method_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundingMethodListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.balance_layout;
            // findChildViewById is generic, so the assignment itself performs the cast. A view
            // with this ID but of another type throws ClassCastException instead of giving null.
            LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceLayout == null) {
                break missingId;
            }

            id = R.id.error_view;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.funding_list_account_balance;
            TextView fundingListAccountBalance = ViewBindings.findChildViewById(rootView, id);
            if (fundingListAccountBalance == null) {
                break missingId;
            }

            id = R.id.funding_list_account_balance_header;
            TextView fundingListAccountBalanceHeader = ViewBindings.findChildViewById(rootView, id);
            if (fundingListAccountBalanceHeader == null) {
                break missingId;
            }

            id = R.id.funding_list_no_items;
            ErrorView fundingListNoItems = ViewBindings.findChildViewById(rootView, id);
            if (fundingListNoItems == null) {
                break missingId;
            }

            id = R.id.funding_list_recycler;
            RecyclerView fundingListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (fundingListRecycler == null) {
                break missingId;
            }

            // The root cast comes after all six lookups, so a missing child ID is reported before
            // a wrong root type would be.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new FundingMethodListBinding((ConstraintLayout) rootView, balanceLayout,
                    errorView, fundingListAccountBalance, fundingListAccountBalanceHeader,
                    fundingListNoItems, fundingListRecycler, contentLayout);
        }
        // Reached only through a break. For example, if the first four lookups succeeded, id holds
        // funding_list_no_items, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
