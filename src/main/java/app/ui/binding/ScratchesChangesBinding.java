/*
 * Binds the views of the scratches-and-changes screen, rooted at a NestedScrollView, to final
 * fields. These are two RecyclerViews, four TextViews, an ImageView, two plain Views, an
 * ErrorView, and four ConstraintLayout helpers: two Barriers and two Groups. The helpers are
 * looked up like ordinary views. inflate creates the tree and passes its root to bind. bind checks
 * fourteen ids in order and stops at the first missing one, throwing a NullPointerException with
 * that id's resource name; otherwise it builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class ScratchesChangesBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed NestedScrollView because bind casts the root to that class before
     * constructing.
     */
    private final NestedScrollView rootView;

    /**
     * Barrier is a ConstraintLayout helper rather than visible content, yet bind requires it like
     * any other child. Removing it from the layout therefore makes bind throw.
     */
    public final Barrier allRacesBarrier;

    public final Barrier raceConditionsBarrier;

    public final ImageView scratchesChangesAllRacesButton;

    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    public final View scratchesChangesAllRacesHeaderView;

    public final RecyclerView scratchesChangesAllRacesRecyclerView;

    public final TextView scratchesChangesAllRacesTitle;

    /**
     * A Group is a ConstraintLayout helper that refers to other views by id. bind checks only that
     * the Group itself exists, not the views it lists.
     */
    public final Group scratchesChangesAllRacesViewGroup;

    public final TextView scratchesChangesConditions;

    /**
     * Also a plain View: bind checks only that something carries this id, not its class.
     */
    public final View scratchesChangesConditionsView;

    public final Group scratchesChangesConditionsViewGroup;

    public final TextView scratchesChangesLastUpdatedTime;

    public final TextView scratchesChangesLastUpdatedTitle;

    public final RecyclerView scratchesChangesRecyclerView;

    public final ErrorView scratchesChangesUnavailable;

    /**
     * Private so that every instance comes from bind with all fourteen views already found.
     */
    private ScratchesChangesBinding(NestedScrollView rootView,
            Barrier allRacesBarrier, Barrier raceConditionsBarrier,
            ImageView scratchesChangesAllRacesButton,
            View scratchesChangesAllRacesHeaderView,
            RecyclerView scratchesChangesAllRacesRecyclerView,
            TextView scratchesChangesAllRacesTitle,
            Group scratchesChangesAllRacesViewGroup,
            TextView scratchesChangesConditions,
            View scratchesChangesConditionsView,
            Group scratchesChangesConditionsViewGroup,
            TextView scratchesChangesLastUpdatedTime,
            TextView scratchesChangesLastUpdatedTitle,
            RecyclerView scratchesChangesRecyclerView,
            ErrorView scratchesChangesUnavailable) {
        this.rootView = rootView;
        this.allRacesBarrier = allRacesBarrier;
        this.raceConditionsBarrier = raceConditionsBarrier;
        this.scratchesChangesAllRacesButton = scratchesChangesAllRacesButton;
        this.scratchesChangesAllRacesHeaderView = scratchesChangesAllRacesHeaderView;
        this.scratchesChangesAllRacesRecyclerView = scratchesChangesAllRacesRecyclerView;
        this.scratchesChangesAllRacesTitle = scratchesChangesAllRacesTitle;
        this.scratchesChangesAllRacesViewGroup = scratchesChangesAllRacesViewGroup;
        this.scratchesChangesConditions = scratchesChangesConditions;
        this.scratchesChangesConditionsView = scratchesChangesConditionsView;
        this.scratchesChangesConditionsViewGroup = scratchesChangesConditionsViewGroup;
        this.scratchesChangesLastUpdatedTime = scratchesChangesLastUpdatedTime;
        this.scratchesChangesLastUpdatedTitle = scratchesChangesLastUpdatedTitle;
        this.scratchesChangesRecyclerView = scratchesChangesRecyclerView;
        this.scratchesChangesUnavailable = scratchesChangesUnavailable;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is then called on
     * it.
     */
    public static ScratchesChangesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this returns the layout's NestedScrollView root, which is what
        // bind later casts.
        View root = inflater.inflate(R.layout.fragment_scratches_and_changes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must contain all fourteen ids, and the final cast also requires it to be a
     * NestedScrollView.
     */
    public static ScratchesChangesBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.all_races_barrier;
            // The generic lookup casts to Barrier on assignment, so a view of another class under
            // this id throws ClassCastException here rather than counting as missing.
            Barrier allRacesBarrier = ViewBindings.findChildViewById(rootView, id);
            if (allRacesBarrier == null) {
                break missingId;
            }

            id = R.id.race_conditions_barrier;
            Barrier raceConditionsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (raceConditionsBarrier == null) {
                break missingId;
            }

            id = R.id.scratches_changes_all_races_button;
            ImageView scratchesChangesAllRacesButton = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesAllRacesButton == null) {
                break missingId;
            }

            id = R.id.scratches_changes_all_races_header_view;
            View scratchesChangesAllRacesHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesAllRacesHeaderView == null) {
                break missingId;
            }

            id = R.id.scratches_changes_all_races_recycler_view;
            RecyclerView scratchesChangesAllRacesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesAllRacesRecyclerView == null) {
                break missingId;
            }

            id = R.id.scratches_changes_all_races_title;
            TextView scratchesChangesAllRacesTitle = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesAllRacesTitle == null) {
                break missingId;
            }

            id = R.id.scratches_changes_all_races_view_group;
            // Like the barriers, this Group is mandatory; a layout that drops it fails here even
            // though it draws nothing.
            Group scratchesChangesAllRacesViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesAllRacesViewGroup == null) {
                break missingId;
            }

            id = R.id.scratches_changes_conditions;
            TextView scratchesChangesConditions = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesConditions == null) {
                break missingId;
            }

            id = R.id.scratches_changes_conditions_view;
            View scratchesChangesConditionsView = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesConditionsView == null) {
                break missingId;
            }

            id = R.id.scratches_changes_conditions_view_group;
            Group scratchesChangesConditionsViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesConditionsViewGroup == null) {
                break missingId;
            }

            id = R.id.scratches_changes_last_updated_time;
            TextView scratchesChangesLastUpdatedTime = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesLastUpdatedTime == null) {
                break missingId;
            }

            id = R.id.scratches_changes_last_updated_title;
            TextView scratchesChangesLastUpdatedTitle = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesLastUpdatedTitle == null) {
                break missingId;
            }

            id = R.id.scratches_changes_recycler_view;
            RecyclerView scratchesChangesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesRecyclerView == null) {
                break missingId;
            }

            // Last lookup: the error message names this id only when every view above was found.
            id = R.id.scratches_changes_unavailable;
            ErrorView scratchesChangesUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (scratchesChangesUnavailable == null) {
                break missingId;
            }

            // All fourteen lookups passed, so no constructor argument is null. The cast to
            // NestedScrollView is the one remaining check and throws ClassCastException for any
            // other root type.
            return new ScratchesChangesBinding((NestedScrollView) rootView, allRacesBarrier,
                    raceConditionsBarrier, scratchesChangesAllRacesButton,
                    scratchesChangesAllRacesHeaderView, scratchesChangesAllRacesRecyclerView,
                    scratchesChangesAllRacesTitle, scratchesChangesAllRacesViewGroup,
                    scratchesChangesConditions, scratchesChangesConditionsView,
                    scratchesChangesConditionsViewGroup, scratchesChangesLastUpdatedTime,
                    scratchesChangesLastUpdatedTitle, scratchesChangesRecyclerView,
                    scratchesChangesUnavailable);
        }
        // id keeps the value set just before the failing lookup. For example, if only the first
        // barrier was found, the message names R.id.race_conditions_barrier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
