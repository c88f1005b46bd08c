/*
 * Binds the views of the greyhound statistics screen, whose root is a CoordinatorLayout holding an
 * AppBarLayout, tabs, a RecyclerView, a StartsTableView, genealogy text views and an ErrorView.
 * inflate builds the tree from fragment_greyhoundstats and delegates to bind. bind resolves
 * sixteen child views by ID in a fixed order before calling the private constructor. The first
 * absent ID ends the lookup and is reported in a NullPointerException, so a binding either holds
 * every view or is not created at all. Every reference is final, so one binding always points at
 * one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.features.races.dalteria.horseStats.StartsTableView;

/**
 * ViewBinding for the {@code fragment_greyhoundstats} layout.
 */
public final class GreyhoundStatsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final TextView bestTime;
    @NonNull
    public final TextView bestTimeLabel;
    @NonNull
    public final StartsTableView horseStartsTableView;
    @NonNull
    public final ConstraintLayout horseStatsGenealogy;
    @NonNull
    public final TextView genealogyBreedline;
    @NonNull
    public final TextView genealogyDescription;
    @NonNull
    public final TextView genealogyKennelLabel;
    @NonNull
    public final TextView genealogyKennelName;
    @NonNull
    public final TextView genealogyTrainerLabel;
    @NonNull
    public final TextView genealogyTrainerName;
    @NonNull
    public final TextView runnerName;
    @NonNull
    public final ErrorView noContent;
    @NonNull
    public final ConstraintLayout ppContainer;
    @NonNull
    public final RecyclerView ppRecyclerview;
    @NonNull
    public final TabLayout ppTabs;
    @NonNull
    public final AppBarLayout primaryStatsViews;

    private GreyhoundStatsBinding(@NonNull CoordinatorLayout root, @NonNull TextView bestTime,
            @NonNull TextView bestTimeLabel, @NonNull StartsTableView horseStartsTableView,
            @NonNull ConstraintLayout horseStatsGenealogy,
            @NonNull TextView genealogyBreedline, @NonNull TextView genealogyDescription,
            @NonNull TextView genealogyKennelLabel, @NonNull TextView genealogyKennelName,
            @NonNull TextView genealogyTrainerLabel, @NonNull TextView genealogyTrainerName,
            @NonNull TextView runnerName, @NonNull ErrorView noContent,
            @NonNull ConstraintLayout ppContainer, @NonNull RecyclerView ppRecyclerview,
            @NonNull TabLayout ppTabs, @NonNull AppBarLayout primaryStatsViews) {
        this.root = root;
        this.bestTime = bestTime;
        this.bestTimeLabel = bestTimeLabel;
        this.horseStartsTableView = horseStartsTableView;
        this.horseStatsGenealogy = horseStatsGenealogy;
        this.genealogyBreedline = genealogyBreedline;
        this.genealogyDescription = genealogyDescription;
        this.genealogyKennelLabel = genealogyKennelLabel;
        this.genealogyKennelName = genealogyKennelName;
        this.genealogyTrainerLabel = genealogyTrainerLabel;
        this.genealogyTrainerName = genealogyTrainerName;
        this.runnerName = runnerName;
        this.noContent = noContent;
        this.ppContainer = ppContainer;
        this.ppRecyclerview = ppRecyclerview;
        this.ppTabs = ppTabs;
        this.primaryStatsViews = primaryStatsViews;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static GreyhoundStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the view is not added during inflation. A non-null parent still
        // supplies the layout params, and attaching is decided by the flag below.
        View root = inflater.inflate(R.layout.fragment_greyhoundstats, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GreyhoundStatsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the same order as the constructor parameters. Each failure breaks out
        // with id left at the failing ID, and only the sixteenth success reaches the return inside
        // the block.
        missingId: {
            id = R.id.best_time;
            TextView bestTime = ViewBindings.findChildViewById(rootView, id);
            if (bestTime == null) {
                break missingId;
            }

            id = R.id.best_time_label;
            TextView bestTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (bestTimeLabel == null) {
                break missingId;
            }

            id = R.id.horse_starts_table_view;
            // The generic return of findChildViewById is cast by this assignment, so a view of the
            // wrong class under this ID throws ClassCastException rather than taking the
            // missing-ID path.
            StartsTableView horseStartsTableView = ViewBindings.findChildViewById(rootView, id);
            if (horseStartsTableView == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy;
            ConstraintLayout horseStatsGenealogy = ViewBindings.findChildViewById(rootView, id);
            if (horseStatsGenealogy == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_breedline;
            TextView genealogyBreedline = ViewBindings.findChildViewById(rootView, id);
            if (genealogyBreedline == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_description;
            TextView genealogyDescription = ViewBindings.findChildViewById(rootView, id);
            if (genealogyDescription == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_kennel_label;
            TextView genealogyKennelLabel = ViewBindings.findChildViewById(rootView, id);
            if (genealogyKennelLabel == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_kennel_name;
            TextView genealogyKennelName = ViewBindings.findChildViewById(rootView, id);
            if (genealogyKennelName == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_trainer_label;
            TextView genealogyTrainerLabel = ViewBindings.findChildViewById(rootView, id);
            if (genealogyTrainerLabel == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_trainer_name;
            TextView genealogyTrainerName = ViewBindings.findChildViewById(rootView, id);
            if (genealogyTrainerName == null) {
                break missingId;
            }

            id = R.id.horse_stats_runner_name;
            TextView runnerName = ViewBindings.findChildViewById(rootView, id);
            if (runnerName == null) {
                break missingId;
            }

            id = R.id.no_content;
            ErrorView noContent = ViewBindings.findChildViewById(rootView, id);
            if (noContent == null) {
                break missingId;
            }

            id = R.id.pp_container;
            ConstraintLayout ppContainer = ViewBindings.findChildViewById(rootView, id);
            if (ppContainer == null) {
                break missingId;
            }

            id = R.id.pp_recyclerview;
            RecyclerView ppRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (ppRecyclerview == null) {
                break missingId;
            }

            id = R.id.pp_tabs;
            TabLayout ppTabs = ViewBindings.findChildViewById(rootView, id);
            if (ppTabs == null) {
                break missingId;
            }

            id = R.id.primaryStatsViews;
            AppBarLayout primaryStatsViews = ViewBindings.findChildViewById(rootView, id);
            if (primaryStatsViews == null) {
                break missingId;
            }

            // rootView is cast to CoordinatorLayout only after every lookup has passed. A root of
            // another type throws ClassCastException instead of the missing-ID exception.
            return new GreyhoundStatsBinding((CoordinatorLayout) rootView, bestTime, bestTimeLabel,
                    horseStartsTableView, horseStatsGenealogy, genealogyBreedline,
                    genealogyDescription, genealogyKennelLabel, genealogyKennelName,
                    genealogyTrainerLabel, genealogyTrainerName, runnerName, noContent,
                    ppContainer, ppRecyclerview, ppTabs, primaryStatsViews);
        }
        // For example, with horse_stats_genealogy absent, the first three lookups succeed, id
        // equals that ID, the remaining twelve never run, and the message carries its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
