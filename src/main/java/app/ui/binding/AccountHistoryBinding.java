/*
 * Holds direct references to the views of the account history screen layout, whose root is a
 * SwipeRefreshLayout. inflate creates the view tree from the layout resource and hands its root to
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor. Lookup stops at the first id that is not found, and that id's resource name
 * goes into the NullPointerException that is thrown, so callers get either a complete binding or
 * none. The fields are final and set once, so a binding keeps pointing at the views of one
 * inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.SsnCollectionView;

public final class AccountHistoryBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind passes the root view for both this
     * field and swipeRefreshLayout, so the two refer to the same object.
     */
    private final SwipeRefreshLayout rootView;

    public final RecyclerView accountHistoryRecyclerView;

    public final Button nextButton;

    public final Button previousButton;

    public final ErrorView noTransactions;

    public final AppBarLayout pagingAppBar;

    public final Toolbar pagingToolbar;

    public final Button ssnBannerButton;

    public final TextView ssnBannerLabel;

    public final SsnCollectionView ssnCollectionView;

    public final MotionLayout ssnContainer;

    public final TextView ssnStatusLabel;

    /**
     * Not found by an id lookup: bind fills this with the root view itself, cast to
     * SwipeRefreshLayout.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    public final ConstraintLayout transactionContainer;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private AccountHistoryBinding(SwipeRefreshLayout rootView,
            RecyclerView accountHistoryRecyclerView, Button nextButton,
            Button previousButton, ErrorView noTransactions,
            AppBarLayout pagingAppBar, Toolbar pagingToolbar,
            Button ssnBannerButton, TextView ssnBannerLabel,
            SsnCollectionView ssnCollectionView, MotionLayout ssnContainer,
            TextView ssnStatusLabel, SwipeRefreshLayout swipeRefreshLayout,
            ConstraintLayout transactionContainer) {
        this.rootView = rootView;
        this.accountHistoryRecyclerView = accountHistoryRecyclerView;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.noTransactions = noTransactions;
        this.pagingAppBar = pagingAppBar;
        this.pagingToolbar = pagingToolbar;
        this.ssnBannerButton = ssnBannerButton;
        this.ssnBannerLabel = ssnBannerLabel;
        this.ssnCollectionView = ssnCollectionView;
        this.ssnContainer = ssnContainer;
        this.ssnStatusLabel = ssnStatusLabel;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.transactionContainer = transactionContainer;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * A caller that passes attachToParent as true must also pass a non-null parent, because
     * parent.addView is then called on it.
     */
    public static AccountHistoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // and the parent only supplies layout parameters. Attaching is done by hand below, so bind
        // always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_account_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a SwipeRefreshLayout, or the casts below throw ClassCastException.
     */
    public static AccountHistoryBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.account_history_recycler_view;
            RecyclerView accountHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (accountHistoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            Button previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = R.id.no_transactions;
            ErrorView noTransactions = ViewBindings.findChildViewById(rootView, id);
            if (noTransactions == null) {
                break missingId;
            }

            id = R.id.pagingAppBar;
            AppBarLayout pagingAppBar = ViewBindings.findChildViewById(rootView, id);
            if (pagingAppBar == null) {
                break missingId;
            }

            id = R.id.pagingToolbar;
            Toolbar pagingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (pagingToolbar == null) {
                break missingId;
            }

            id = R.id.ssn_banner_button;
            Button ssnBannerButton = ViewBindings.findChildViewById(rootView, id);
            if (ssnBannerButton == null) {
                break missingId;
            }

            id = R.id.ssn_banner_label;
            TextView ssnBannerLabel = ViewBindings.findChildViewById(rootView, id);
            if (ssnBannerLabel == null) {
                break missingId;
            }

            id = R.id.ssn_collection_view;
            SsnCollectionView ssnCollectionView = ViewBindings.findChildViewById(rootView, id);
            if (ssnCollectionView == null) {
                break missingId;
            }

            id = R.id.ssn_container;
            MotionLayout ssnContainer = ViewBindings.findChildViewById(rootView, id);
            if (ssnContainer == null) {
                break missingId;
            }

            id = R.id.ssn_status_label;
            TextView ssnStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (ssnStatusLabel == null) {
                break missingId;
            }

            // The root doubles as the swipe-refresh field, so no lookup is needed. This cast runs
            // before transactionContainer is checked, so a root of the wrong type fails with
            // ClassCastException even if that last view is also missing.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.transactionContainer;
            ConstraintLayout transactionContainer = ViewBindings.findChildViewById(rootView, id);
            if (transactionContainer == null) {
                break missingId;
            }

            // Every lookup above succeeded to get here, so no constructor argument is null.
            return new AccountHistoryBinding((SwipeRefreshLayout) rootView,
                    accountHistoryRecyclerView, nextButton, previousButton, noTransactions,
                    pagingAppBar, pagingToolbar, ssnBannerButton, ssnBannerLabel,
                    ssnCollectionView, ssnContainer, ssnStatusLabel, swipeRefreshLayout,
                    transactionContainer);
        }
        // Reached only through a break, with id still holding the lookup that failed. For example,
        // if the recycler view was found but the next button was not, id is R.id.btnNext.
        // getResourceName turns that id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
