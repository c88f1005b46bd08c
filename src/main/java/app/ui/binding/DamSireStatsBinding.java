/*
 * Holds typed references to the views of fragment_damsirestats, whose root is a CoordinatorLayout:
 * a no-content error view, a genealogy block with label and name text pairs, a runner name, a
 * starts table, an offspring section with its own error view, scroll view, header, list and
 * summary table, and an app bar. inflate creates the layout and hands its root to bind. bind finds
 * all seventeen children by id in field order and either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Every field is final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.features.races.dalteria.damSireStats.OffspringSummaryTableView;
import com.zalrolin.android.features.races.dalteria.horseStats.StartsTableView;

/**
 * A view binding for /res/layout/fragment_damsirestats.xml
 */
public final class DamSireStatsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as the CoordinatorLayout that bind casts the
     * root to.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * One of two ErrorView fields; this one comes from dam_sire_no_content, while
     * offspringStatsErrorView comes from its own id, so callers must pick the field for the
     * section they mean.
     */
    @NonNull
    public final ErrorView damSireNoContent;

    @NonNull
    public final ConstraintLayout damsireStatsGenealogy;

    @NonNull
    public final TextView genealogyBreedline;

    @NonNull
    public final TextView genealogyDescription;

    @NonNull
    public final TextView damsireStatsGenealogyFirstStartLabel;

    @NonNull
    public final TextView damsireStatsGenealogyFirstStartName;

    @NonNull
    public final TextView damsireStatsGenealogyPerformanceLabel;

    @NonNull
    public final TextView damsireStatsGenealogyPerformanceName;

    @NonNull
    public final TextView runnerName;

    @NonNull
    public final StartsTableView horseStartsTableView;

    @NonNull
    public final ConstraintLayout offspringStatsContainer;

    /**
     * A separate NestedScrollView from offspringStatsErrorView; bind fails unless the layout has
     * both.
     */
    @NonNull
    public final NestedScrollView offspringStatsErrorScrollview;

    @NonNull
    public final ErrorView offspringStatsErrorView;

    @NonNull
    public final TextView offspringStatsHeaderView;

    @NonNull
    public final RecyclerView offspringStatsRecyclerview;

    @NonNull
    public final OffspringSummaryTableView offspringSummaryTableView;

    /**
     * Its id is the camelCase R.id.primaryStatsViews, unlike the snake_case ids of the other
     * fields, so the layout must keep that exact spelling for bind to succeed.
     */
    @NonNull
    public final AppBarLayout primaryStatsViews;

    /**
     * Private; only bind calls it, and only with views it has already checked for null.
     */
    private DamSireStatsBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final ErrorView damSireNoContent, @NonNull final ConstraintLayout damsireStatsGenealogy,
            @NonNull final TextView genealogyBreedline, @NonNull final TextView genealogyDescription,
            @NonNull final TextView damsireStatsGenealogyFirstStartLabel, @NonNull final TextView damsireStatsGenealogyFirstStartName,
            @NonNull final TextView damsireStatsGenealogyPerformanceLabel,
            @NonNull final TextView damsireStatsGenealogyPerformanceName, @NonNull final TextView runnerName,
            @NonNull final StartsTableView horseStartsTableView,
            @NonNull final ConstraintLayout offspringStatsContainer,
            @NonNull final NestedScrollView offspringStatsErrorScrollview,
            @NonNull final ErrorView offspringStatsErrorView,
            @NonNull final TextView offspringStatsHeaderView,
            @NonNull final RecyclerView offspringStatsRecyclerview,
            @NonNull final OffspringSummaryTableView offspringSummaryTableView,
            @NonNull final AppBarLayout primaryStatsViews) {
        this.rootView = rootView;
        this.damSireNoContent = damSireNoContent;
        this.damsireStatsGenealogy = damsireStatsGenealogy;
        this.genealogyBreedline = genealogyBreedline;
        this.genealogyDescription = genealogyDescription;
        this.damsireStatsGenealogyFirstStartLabel = damsireStatsGenealogyFirstStartLabel;
        this.damsireStatsGenealogyFirstStartName = damsireStatsGenealogyFirstStartName;
        this.damsireStatsGenealogyPerformanceLabel = damsireStatsGenealogyPerformanceLabel;
        this.damsireStatsGenealogyPerformanceName = damsireStatsGenealogyPerformanceName;
        this.runnerName = runnerName;
        this.horseStartsTableView = horseStartsTableView;
        this.offspringStatsContainer = offspringStatsContainer;
        this.offspringStatsErrorScrollview = offspringStatsErrorScrollview;
        this.offspringStatsErrorView = offspringStatsErrorView;
        this.offspringStatsHeaderView = offspringStatsHeaderView;
        this.offspringStatsRecyclerview = offspringStatsRecyclerview;
        this.offspringSummaryTableView = offspringSummaryTableView;
        this.primaryStatsViews = primaryStatsViews;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root and not
     * parent. It is added to parent by hand only when attachToParent is true. parent is
     * dereferenced only in that case, so null is a valid argument only with false.
     */
    @NonNull
    public static DamSireStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_damsirestats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the freshly inflated root either way, so a required id absent from
        // fragment_damsirestats makes this call throw.
        return bind(root);
    }

    /**
     * Works on any already inflated tree that holds all seventeen ids. Lookups stop at the first
     * null, so only one missing id is ever reported even if several are absent. The cast of
     * rootView to CoordinatorLayout happens only at the constructor call, after all lookups
     * succeed; a root of another type then fails with ClassCastException.
     */
    @NonNull
    public static DamSireStatsBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named.
        int id;
        missingId: {
            id = R.id.dam_sire_no_content;
            ErrorView damSireNoContent = ViewBindings.findChildViewById(rootView, id);
            if (damSireNoContent == null) {
                break missingId;
            }

            id = R.id.damsire_stats_genealogy;
            ConstraintLayout damsireStatsGenealogy = ViewBindings.findChildViewById(rootView, id);
            if (damsireStatsGenealogy == null) {
                break missingId;
            }

            id = R.id.damsire_stats_genealogy_breedline;
            TextView genealogyBreedline = ViewBindings.findChildViewById(rootView, id);
            if (genealogyBreedline == null) {
                break missingId;
            }

            id = R.id.damsire_stats_genealogy_description;
            TextView genealogyDescription = ViewBindings.findChildViewById(rootView, id);
            if (genealogyDescription == null) {
                break missingId;
            }

            id = R.id.damsire_stats_genealogy_first_start_label;
            TextView damsireStatsGenealogyFirstStartLabel = ViewBindings.findChildViewById(rootView, id);
            if (damsireStatsGenealogyFirstStartLabel == null) {
                break missingId;
            }

            id = R.id.damsire_stats_genealogy_first_start_name;
            TextView damsireStatsGenealogyFirstStartName = ViewBindings.findChildViewById(rootView, id);
            if (damsireStatsGenealogyFirstStartName == null) {
                break missingId;
            }

            id = R.id.damsire_stats_genealogy_performance_label;
            TextView damsireStatsGenealogyPerformanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (damsireStatsGenealogyPerformanceLabel == null) {
                break missingId;
            }

            id = R.id.damsire_stats_genealogy_performance_name;
            TextView damsireStatsGenealogyPerformanceName = ViewBindings.findChildViewById(rootView, id);
            if (damsireStatsGenealogyPerformanceName == null) {
                break missingId;
            }

            // The runner name comes from damsire_stats_runner_name, whose id is separate from the
            // genealogy name texts above.
            id = R.id.damsire_stats_runner_name;
            TextView runnerName = ViewBindings.findChildViewById(rootView, id);
            if (runnerName == null) {
                break missingId;
            }

            // The starts table's id lacks the damsire_stats prefix used by most ids here, but it
            // is required all the same.
            id = R.id.horse_starts_table_view;
            StartsTableView horseStartsTableView = ViewBindings.findChildViewById(rootView, id);
            if (horseStartsTableView == null) {
                break missingId;
            }

            id = R.id.offspring_stats_container;
            ConstraintLayout offspringStatsContainer = ViewBindings.findChildViewById(rootView, id);
            if (offspringStatsContainer == null) {
                break missingId;
            }

            id = R.id.offspring_stats_error_scrollview;
            NestedScrollView offspringStatsErrorScrollview = ViewBindings.findChildViewById(rootView, id);
            if (offspringStatsErrorScrollview == null) {
                break missingId;
            }

            id = R.id.offspring_stats_error_view;
            ErrorView offspringStatsErrorView = ViewBindings.findChildViewById(rootView, id);
            if (offspringStatsErrorView == null) {
                break missingId;
            }

            id = R.id.offspring_stats_header_view;
            TextView offspringStatsHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (offspringStatsHeaderView == null) {
                break missingId;
            }

            id = R.id.offspring_stats_recyclerview;
            RecyclerView offspringStatsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (offspringStatsRecyclerview == null) {
                break missingId;
            }

            id = R.id.offspring_summary_table_view;
            OffspringSummaryTableView offspringSummaryTableView = ViewBindings.findChildViewById(rootView, id);
            if (offspringSummaryTableView == null) {
                break missingId;
            }

            id = R.id.primaryStatsViews;
            AppBarLayout primaryStatsViews = ViewBindings.findChildViewById(rootView, id);
            if (primaryStatsViews == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null, so every argument meets
            // the constructor's @NonNull contract.
            return new DamSireStatsBinding((CoordinatorLayout) rootView, damSireNoContent,
                    damsireStatsGenealogy, genealogyBreedline, genealogyDescription,
                    damsireStatsGenealogyFirstStartLabel, damsireStatsGenealogyFirstStartName, damsireStatsGenealogyPerformanceLabel,
                    damsireStatsGenealogyPerformanceName, runnerName, horseStartsTableView,
                    offspringStatsContainer, offspringStatsErrorScrollview, offspringStatsErrorView,
                    offspringStatsHeaderView, offspringStatsRecyclerview, offspringSummaryTableView,
                    primaryStatsViews);
        }
        // Reached only by a break, with id still set to the failed lookup. For example, if
        // offspring_stats_recyclerview is absent, the message ends in that id's resource name, and
        // the three ids after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
