/*
 * Binds the views of one jockey or trainer statistics row. It is a ConstraintLayout with a title,
 * label and value text views for starts, win, place, show, win percentage, earnings and two-dollar
 * return, and four ConstraintLayout Group helpers. inflate builds the row from
 * view_holder_jockey_trainer_stats_item and passes it to bind. bind looks up nineteen views by ID
 * in a fixed order and hands them to the private constructor. A missing ID aborts with an
 * exception naming it, and an instance keeps the references it was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * ViewBinding for the {@code view_holder_jockey_trainer_stats_item} layout.
 */
public final class JockeyTrainerStatsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views
     * it references in the layout, so toggling this field shows or hides that whole set at once.
     */
    @NonNull
    public final Group earningsGroup;
    @NonNull
    public final TextView earningsLabel;
    @NonNull
    public final TextView earningsValue;
    /**
     * Works like earningsGroup, for whichever views the layout lists under place_group.
     */
    @NonNull
    public final Group placeGroup;
    @NonNull
    public final TextView placeLabel;
    @NonNull
    public final TextView placeValue;
    /**
     * Works like earningsGroup, for whichever views the layout lists under show_group.
     */
    @NonNull
    public final Group showGroup;
    @NonNull
    public final TextView showLabel;
    @NonNull
    public final TextView showValue;
    @NonNull
    public final TextView startsLabel;
    @NonNull
    public final TextView startsValue;
    @NonNull
    public final TextView statsTitle;
    @NonNull
    public final TextView twoDollarReturnLabel;
    @NonNull
    public final TextView twoDollarReturnValue;
    /**
     * Works like earningsGroup, for whichever views the layout lists under win_group.
     */
    @NonNull
    public final Group winGroup;
    @NonNull
    public final TextView winLabel;
    /**
     * Win percentage has a label and value but no Group field in this binding, so these two views
     * are reached only through their own references.
     */
    @NonNull
    public final TextView winPctLabel;
    @NonNull
    public final TextView winPctValue;
    @NonNull
    public final TextView winValue;

    private JockeyTrainerStatsItemBinding(@NonNull ConstraintLayout root,
            @NonNull Group earningsGroup, @NonNull TextView earningsLabel,
            @NonNull TextView earningsValue, @NonNull Group placeGroup,
            @NonNull TextView placeLabel, @NonNull TextView placeValue, @NonNull Group showGroup,
            @NonNull TextView showLabel, @NonNull TextView showValue,
            @NonNull TextView startsLabel, @NonNull TextView startsValue,
            @NonNull TextView statsTitle, @NonNull TextView twoDollarReturnLabel,
            @NonNull TextView twoDollarReturnValue, @NonNull Group winGroup,
            @NonNull TextView winLabel, @NonNull TextView winPctLabel, @NonNull TextView winPctValue,
            @NonNull TextView winValue) {
        this.root = root;
        this.earningsGroup = earningsGroup;
        this.earningsLabel = earningsLabel;
        this.earningsValue = earningsValue;
        this.placeGroup = placeGroup;
        this.placeLabel = placeLabel;
        this.placeValue = placeValue;
        this.showGroup = showGroup;
        this.showLabel = showLabel;
        this.showValue = showValue;
        this.startsLabel = startsLabel;
        this.startsValue = startsValue;
        this.statsTitle = statsTitle;
        this.twoDollarReturnLabel = twoDollarReturnLabel;
        this.twoDollarReturnValue = twoDollarReturnValue;
        this.winGroup = winGroup;
        this.winLabel = winLabel;
        this.winPctLabel = winPctLabel;
        this.winPctValue = winPctValue;
        this.winValue = winValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static JockeyTrainerStatsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row is not added during inflation. A non-null parent still
        // supplies the layout params, and the flag below decides whether it is attached.
        View root = inflater.inflate(R.layout.view_holder_jockey_trainer_stats_item, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JockeyTrainerStatsItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id holding the failing ID, and the return inside the
        // block runs only after all nineteen succeed.
        missingId: {
            id = R.id.earnings_group;
            // The generic lookup is cast by this assignment, so a view under earnings_group that
            // is not a Group throws ClassCastException.
            Group earningsGroup = ViewBindings.findChildViewById(rootView, id);
            if (earningsGroup == null) {
                break missingId;
            }

            id = R.id.earnings_label;
            TextView earningsLabel = ViewBindings.findChildViewById(rootView, id);
            if (earningsLabel == null) {
                break missingId;
            }

            id = R.id.earnings_value;
            TextView earningsValue = ViewBindings.findChildViewById(rootView, id);
            if (earningsValue == null) {
                break missingId;
            }

            id = R.id.place_group;
            Group placeGroup = ViewBindings.findChildViewById(rootView, id);
            if (placeGroup == null) {
                break missingId;
            }

            id = R.id.place_label;
            TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
            if (placeLabel == null) {
                break missingId;
            }

            id = R.id.place_value;
            TextView placeValue = ViewBindings.findChildViewById(rootView, id);
            if (placeValue == null) {
                break missingId;
            }

            id = R.id.show_group;
            Group showGroup = ViewBindings.findChildViewById(rootView, id);
            if (showGroup == null) {
                break missingId;
            }

            id = R.id.show_label;
            TextView showLabel = ViewBindings.findChildViewById(rootView, id);
            if (showLabel == null) {
                break missingId;
            }

            id = R.id.show_value;
            TextView showValue = ViewBindings.findChildViewById(rootView, id);
            if (showValue == null) {
                break missingId;
            }

            id = R.id.starts_label;
            TextView startsLabel = ViewBindings.findChildViewById(rootView, id);
            if (startsLabel == null) {
                break missingId;
            }

            id = R.id.starts_value;
            TextView startsValue = ViewBindings.findChildViewById(rootView, id);
            if (startsValue == null) {
                break missingId;
            }

            id = R.id.stats_title;
            TextView statsTitle = ViewBindings.findChildViewById(rootView, id);
            if (statsTitle == null) {
                break missingId;
            }

            id = R.id.two_dollar_return_label;
            TextView twoDollarReturnLabel = ViewBindings.findChildViewById(rootView, id);
            if (twoDollarReturnLabel == null) {
                break missingId;
            }

            id = R.id.two_dollar_return_value;
            TextView twoDollarReturnValue = ViewBindings.findChildViewById(rootView, id);
            if (twoDollarReturnValue == null) {
                break missingId;
            }

            id = R.id.win_group;
            Group winGroup = ViewBindings.findChildViewById(rootView, id);
            if (winGroup == null) {
                break missingId;
            }

            id = R.id.win_label;
            TextView winLabel = ViewBindings.findChildViewById(rootView, id);
            if (winLabel == null) {
                break missingId;
            }

            id = R.id.win_pct_label;
            TextView winPctLabel = ViewBindings.findChildViewById(rootView, id);
            if (winPctLabel == null) {
                break missingId;
            }

            id = R.id.win_pct_value;
            TextView winPctValue = ViewBindings.findChildViewById(rootView, id);
            if (winPctValue == null) {
                break missingId;
            }

            id = R.id.win_value;
            TextView winValue = ViewBindings.findChildViewById(rootView, id);
            if (winValue == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes after every lookup, so a wrong root type
            // shows up only once all IDs were found.
            return new JockeyTrainerStatsItemBinding((ConstraintLayout) rootView, earningsGroup,
                    earningsLabel, earningsValue, placeGroup, placeLabel, placeValue, showGroup,
                    showLabel, showValue, startsLabel, startsValue, statsTitle,
                    twoDollarReturnLabel, twoDollarReturnValue, winGroup, winLabel, winPctLabel,
                    winPctValue, winValue);
        }
        // For example, if win_group is absent, the first fourteen lookups succeed, id equals
        // win_group, the last four lookups never run, and the message names its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
