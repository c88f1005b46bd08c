/*
 * Binds view_holder_greyhound_pp, whose root is a RunnerConstraintLayout holding odds, date,
 * distance, finish, grade, post position, time and track name texts, several labels, and three
 * Guidelines. inflate creates the layout and passes its root to bind. bind casts the root first,
 * then resolves fifteen children by id in field order. It either builds the binding or throws,
 * naming the first absent id. The root is stored twice, as rootView and as runnerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.RunnerConstraintLayout;

/**
 * A view binding for /res/layout/view_holder_greyhound_pp.xml
 */
public final class GreyhoundPpBinding implements ViewBinding {
    /**
     * The same object as runnerLayout; getRoot returns it typed as RunnerConstraintLayout.
     */
    @NonNull
    private final RunnerConstraintLayout rootView;

    @NonNull
    public final RunnerConstraintLayout runnerLayout;

    @NonNull
    public final TextView oddsView;

    @NonNull
    public final TextView oddsLabel;

    @NonNull
    public final TextView ppDate;

    @NonNull
    public final TextView ppDistance;

    @NonNull
    public final TextView ppFinish;

    @NonNull
    public final TextView ppFinishLabel;

    @NonNull
    public final TextView ppGrade;

    @NonNull
    public final TextView ppPostPosition;

    /**
     * The three Guideline fields are layout anchors that draw nothing; holding them lets code move
     * them at runtime through the ConstraintLayout Guideline API.
     */
    @NonNull
    public final Guideline ppPostPositionGuideline;

    /**
     * The field names viewHolderPpPostPositionTitle and viewHolderPpTimeLabel keep the full id
     * prefix, unlike their neighbours, though their ids follow the same view_holder_pp_ pattern.
     */
    @NonNull
    public final TextView viewHolderPpPostPositionTitle;

    @NonNull
    public final Guideline ppRankGuideline;

    @NonNull
    public final TextView ppTime;

    @NonNull
    public final Guideline ppTimeGuideline;

    @NonNull
    public final TextView viewHolderPpTimeLabel;

    @NonNull
    public final TextView trackName;

    /**
     * Private; bind passes the single root in both of the first two parameters.
     */
    private GreyhoundPpBinding(@NonNull final RunnerConstraintLayout rootView,
            @NonNull final RunnerConstraintLayout runnerLayout, @NonNull final TextView oddsView,
            @NonNull final TextView oddsLabel, @NonNull final TextView ppDate,
            @NonNull final TextView ppDistance, @NonNull final TextView ppFinish,
            @NonNull final TextView ppFinishLabel, @NonNull final TextView ppGrade,
            @NonNull final TextView ppPostPosition,
            @NonNull final Guideline ppPostPositionGuideline,
            @NonNull final TextView viewHolderPpPostPositionTitle, @NonNull final Guideline ppRankGuideline,
            @NonNull final TextView ppTime, @NonNull final Guideline ppTimeGuideline,
            @NonNull final TextView viewHolderPpTimeLabel, @NonNull final TextView trackName) {
        this.rootView = rootView;
        this.runnerLayout = runnerLayout;
        this.oddsView = oddsView;
        this.oddsLabel = oddsLabel;
        this.ppDate = ppDate;
        this.ppDistance = ppDistance;
        this.ppFinish = ppFinish;
        this.ppFinishLabel = ppFinishLabel;
        this.ppGrade = ppGrade;
        this.ppPostPosition = ppPostPosition;
        this.ppPostPositionGuideline = ppPostPositionGuideline;
        this.viewHolderPpPostPositionTitle = viewHolderPpPostPositionTitle;
        this.ppRankGuideline = ppRankGuideline;
        this.ppTime = ppTime;
        this.ppTimeGuideline = ppTimeGuideline;
        this.viewHolderPpTimeLabel = viewHolderPpTimeLabel;
        this.trackName = trackName;
    }

    @Override
    @NonNull
    public RunnerConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false so root is the RunnerConstraintLayout itself and not parent. parent is
     * dereferenced only when attachToParent is true, so null is valid only with false.
     */
    @NonNull
    public static GreyhoundPpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_holder_greyhound_pp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting the root before any lookup means a root of another type fails with
     * ClassCastException before any id is checked.
     */
    @NonNull
    public static GreyhoundPpBinding bind(@NonNull View rootView) {
        // The root itself doubles as the runner layout.
        RunnerConstraintLayout runnerLayout = (RunnerConstraintLayout) rootView;

        // Tracks the id of the lookup in progress; the throw after the labelled block reads it to
        // name the view that is absent.
        int id;
        missingId: {
            id = R.id.view_holder_odds;
            TextView oddsView = ViewBindings.findChildViewById(rootView, id);
            if (oddsView == null) {
                break missingId;
            }

            id = R.id.view_holder_odds_label;
            TextView oddsLabel = ViewBindings.findChildViewById(rootView, id);
            if (oddsLabel == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_date;
            TextView ppDate = ViewBindings.findChildViewById(rootView, id);
            if (ppDate == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_distance;
            TextView ppDistance = ViewBindings.findChildViewById(rootView, id);
            if (ppDistance == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_finish;
            TextView ppFinish = ViewBindings.findChildViewById(rootView, id);
            if (ppFinish == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_finish_label;
            TextView ppFinishLabel = ViewBindings.findChildViewById(rootView, id);
            if (ppFinishLabel == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_grade;
            TextView ppGrade = ViewBindings.findChildViewById(rootView, id);
            if (ppGrade == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_post_position;
            TextView ppPostPosition = ViewBindings.findChildViewById(rootView, id);
            if (ppPostPosition == null) {
                break missingId;
            }

            // Guidelines are required just like the texts, so a layout that drops one fails bind
            // even though nothing visible is lost.
            id = R.id.view_holder_pp_post_position_guideline;
            Guideline ppPostPositionGuideline = ViewBindings.findChildViewById(rootView, id);
            if (ppPostPositionGuideline == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_post_position_title;
            TextView viewHolderPpPostPositionTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewHolderPpPostPositionTitle == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_rank_guideline;
            Guideline ppRankGuideline = ViewBindings.findChildViewById(rootView, id);
            if (ppRankGuideline == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_time;
            TextView ppTime = ViewBindings.findChildViewById(rootView, id);
            if (ppTime == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_time_guideline;
            Guideline ppTimeGuideline = ViewBindings.findChildViewById(rootView, id);
            if (ppTimeGuideline == null) {
                break missingId;
            }

            id = R.id.view_holder_pp_time_label;
            TextView viewHolderPpTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (viewHolderPpTimeLabel == null) {
                break missingId;
            }

            id = R.id.view_holder_track_name;
            TextView trackName = ViewBindings.findChildViewById(rootView, id);
            if (trackName == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the repeated cast yields the same
            // object already held in runnerLayout.
            return new GreyhoundPpBinding((RunnerConstraintLayout) rootView, runnerLayout,
                    oddsView, oddsLabel, ppDate, ppDistance, ppFinish, ppFinishLabel, ppGrade,
                    ppPostPosition, ppPostPositionGuideline, viewHolderPpPostPositionTitle, ppRankGuideline,
                    ppTime, ppTimeGuideline, viewHolderPpTimeLabel, trackName);
        }
        // Reached only by a break. For example, if view_holder_pp_time is absent, the message
        // names it, and the time guideline, time label and track name lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
