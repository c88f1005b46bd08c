/*
 * Binds a row with two text views, a name and a value, under a ConstraintLayout root inflated from
 * view_holder_offspring_summary_item. inflate creates the tree and calls bind. bind looks up both
 * views by ID and throws with the ID's resource name if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * ViewBinding for the {@code view_holder_offspring_summary_item} layout.
 */
public final class OffspringSummaryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from view_holder_offspring_summary_item_name. The ID carries the layout-name prefix
     * while the field does not.
     */
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView itemValue;

    private OffspringSummaryItemBinding(@NonNull ConstraintLayout root, @NonNull TextView itemName,
            @NonNull TextView itemValue) {
        this.root = root;
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OffspringSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row is not added here. A non-null parent only supplies
        // layout params, and the flag below decides whether the row is attached.
        View root = inflater.inflate(R.layout.view_holder_offspring_summary_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffspringSummaryItemBinding bind(@NonNull View rootView) {
        int id;
        // If the name lookup fails, the value lookup never runs and the error names the name ID.
        // The root cast happens only after both lookups succeed.
        missingId: {
            id = R.id.view_holder_offspring_summary_item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.view_holder_offspring_summary_item_value;
            TextView itemValue = ViewBindings.findChildViewById(rootView, id);
            if (itemValue == null) {
                break missingId;
            }

            return new OffspringSummaryItemBinding((ConstraintLayout) rootView, itemName,
                    itemValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
