/*
 * Binds fragment_funding_method, whose CoordinatorLayout root holds an error card with dismiss
 * button and message, a second error text, a scroll view, fee, input and balance views, a view
 * stub for a form, a loading spinner, a submit button and a terms link. inflate builds the layout
 * and passes its root to bind. bind casts the root first, then resolves twelve children by id in
 * field order and throws on the first that is absent. The root ends up stored twice, as rootView
 * and as coordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalrolin.android.R;
import com.zalrolin.android.components.FundingFeeView;
import com.zalrolin.android.components.FundingInputView;
import com.zalrolin.android.components.LoadingButton;
import com.zalrolin.android.components.WithdrawBalanceView;

/**
 * A view binding for /res/layout/fragment_funding_method.xml
 */
public final class FundingMethodBinding implements ViewBinding {
    /**
     * The same object as coordinatorLayout; both come from the one rootView passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MaterialCardView errorCard;

    @NonNull
    public final Button errorCardDismiss;

    @NonNull
    public final TextView errorCardMessage;

    @NonNull
    public final TextView errorMessageView;

    @NonNull
    public final ScrollView methodContent;

    @NonNull
    public final FundingFeeView methodFees;

    /**
     * A ViewStub is replaced in the hierarchy once it is inflated, so this field keeps pointing at
     * the stub; the form's real view is the one that the stub's inflate() returns.
     */
    @NonNull
    public final ViewStub methodForm;

    @NonNull
    public final FundingInputView methodInput;

    @NonNull
    public final ProgressBar loadingSpinner;

    @NonNull
    public final LoadingButton submitButton;

    @NonNull
    public final TextView termsLink;

    @NonNull
    public final WithdrawBalanceView withdrawBalanceData;

    /**
     * Private; bind passes the root in both of the first two parameters.
     */
    private FundingMethodBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final CoordinatorLayout coordinatorLayout,
            @NonNull final MaterialCardView errorCard, @NonNull final Button errorCardDismiss,
            @NonNull final TextView errorCardMessage, @NonNull final TextView errorMessageView,
            @NonNull final ScrollView methodContent, @NonNull final FundingFeeView methodFees,
            @NonNull final ViewStub methodForm, @NonNull final FundingInputView methodInput,
            @NonNull final ProgressBar loadingSpinner, @NonNull final LoadingButton submitButton,
            @NonNull final TextView termsLink,
            @NonNull final WithdrawBalanceView withdrawBalanceData) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.errorCard = errorCard;
        this.errorCardDismiss = errorCardDismiss;
        this.errorCardMessage = errorCardMessage;
        this.errorMessageView = errorMessageView;
        this.methodContent = methodContent;
        this.methodFees = methodFees;
        this.methodForm = methodForm;
        this.methodInput = methodInput;
        this.loadingSpinner = loadingSpinner;
        this.submitButton = submitButton;
        this.termsLink = termsLink;
        this.withdrawBalanceData = withdrawBalanceData;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false so that root is the layout's own CoordinatorLayout and not parent.
     * parent is used only when attachToParent is true, so null is valid only with false.
     */
    @NonNull
    public static FundingMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_funding_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before any lookup, so a non-CoordinatorLayout root fails at once with
     * ClassCastException, before any missing id could be reported.
     */
    @NonNull
    public static FundingMethodBinding bind(@NonNull View rootView) {
        // The root itself doubles as the coordinator layout.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

        // Holds the id of the lookup in progress, so after a break the throw names exactly the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.funding_error_card;
            MaterialCardView errorCard = ViewBindings.findChildViewById(rootView, id);
            if (errorCard == null) {
                break missingId;
            }

            id = R.id.funding_error_card_dismiss;
            Button errorCardDismiss = ViewBindings.findChildViewById(rootView, id);
            if (errorCardDismiss == null) {
                break missingId;
            }

            id = R.id.funding_error_card_message;
            TextView errorCardMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorCardMessage == null) {
                break missingId;
            }

            id = R.id.funding_error_message_view;
            TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
            if (errorMessageView == null) {
                break missingId;
            }

            id = R.id.funding_method_content;
            ScrollView methodContent = ViewBindings.findChildViewById(rootView, id);
            if (methodContent == null) {
                break missingId;
            }

            id = R.id.funding_method_fees;
            FundingFeeView methodFees = ViewBindings.findChildViewById(rootView, id);
            if (methodFees == null) {
                break missingId;
            }

            id = R.id.funding_method_form;
            // The stub must still be in the tree when bind runs. After it has been inflated, its
            // id no longer resolves, and bind would stop here.
            ViewStub methodForm = ViewBindings.findChildViewById(rootView, id);
            if (methodForm == null) {
                break missingId;
            }

            id = R.id.funding_method_input;
            FundingInputView methodInput = ViewBindings.findChildViewById(rootView, id);
            if (methodInput == null) {
                break missingId;
            }

            id = R.id.funding_method_loading_spinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.funding_method_submit;
            LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.funding_method_terms_link;
            TextView termsLink = ViewBindings.findChildViewById(rootView, id);
            if (termsLink == null) {
                break missingId;
            }

            id = R.id.withdraw_balance_data;
            WithdrawBalanceView withdrawBalanceData = ViewBindings.findChildViewById(rootView, id);
            if (withdrawBalanceData == null) {
                break missingId;
            }

            // rootView is cast again to the same CoordinatorLayout already held in
            // coordinatorLayout, so both fields end up as one object.
            return new FundingMethodBinding((CoordinatorLayout) rootView, coordinatorLayout,
                    errorCard, errorCardDismiss, errorCardMessage, errorMessageView, methodContent,
                    methodFees, methodForm, methodInput, loadingSpinner, submitButton, termsLink,
                    withdrawBalanceData);
        }
        // Reached only by a break. For example, if funding_method_form is absent, the message
        // names that id, and the five lookups after it are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
