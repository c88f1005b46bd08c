/*
 * Wraps an already inflated cancel-wager view tree so callers reach its two buttons, two texts and
 * icon through typed final fields instead of repeated id lookups. bind is the only way in: it
 * resolves the five children by id in a fixed order, stops at the first absent one, and otherwise
 * passes them, with the root cast to ConstraintLayout, to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * A view binding for the cancel wager layout.
 */
public final class CancelWagerBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it typed as the ConstraintLayout it
     * was cast to in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelWagerButton;

    @NonNull
    public final TextView cancelWagerDescription;

    @NonNull
    public final Button noButton;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView cancelWagerHeader;

    private CancelWagerBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Button cancelWagerButton, @NonNull final TextView cancelWagerDescription,
            @NonNull final Button noButton, @NonNull final ImageView deleteIcon,
            @NonNull final TextView cancelWagerHeader) {
        this.rootView = rootView;
        this.cancelWagerButton = cancelWagerButton;
        this.cancelWagerDescription = cancelWagerDescription;
        this.noButton = noButton;
        this.deleteIcon = deleteIcon;
        this.cancelWagerHeader = cancelWagerHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Needs rootView to contain all five ids. When several are absent, only the first in lookup
     * order is reported: with both the no button and the header gone, the break happens while id
     * equals account_history_no_button, so that id is named. The ConstraintLayout cast runs only
     * after every lookup succeeds, so a root of another type fails with ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    public static CancelWagerBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named.
        int id;
        missingId: {
            id = R.id.account_history_cancel_wager_button;
            Button cancelWagerButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelWagerButton == null) {
                break missingId;
            }

            id = R.id.account_history_cancel_wager_description;
            TextView cancelWagerDescription = ViewBindings.findChildViewById(rootView, id);
            if (cancelWagerDescription == null) {
                break missingId;
            }

            id = R.id.account_history_no_button;
            Button noButton = ViewBindings.findChildViewById(rootView, id);
            if (noButton == null) {
                break missingId;
            }

            id = R.id.cancel_wager_delete_icon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.cancel_wager_header;
            TextView cancelWagerHeader = ViewBindings.findChildViewById(rootView, id);
            if (cancelWagerHeader == null) {
                break missingId;
            }

            return new CancelWagerBinding((ConstraintLayout) rootView, cancelWagerButton,
                    cancelWagerDescription, noButton, deleteIcon, cancelWagerHeader);
        }
        // Reached only through a break; turns the saved id into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
