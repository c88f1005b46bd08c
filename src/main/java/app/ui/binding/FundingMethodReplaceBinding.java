/*
 * Binds the views of a layout that asks the user to confirm replacing a funding method: two
 * buttons, two text views and an icon under a ConstraintLayout root. Only bind creates instances.
 * It looks each view up by ID in a fixed order, passes the views to the private constructor, and
 * throws on the first ID that is absent.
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
 * ViewBinding for the layout that asks to confirm replacing a funding method.
 */
public final class FundingMethodReplaceBinding implements ViewBinding {
    /**
     * The rootView given to bind, cast to ConstraintLayout, and the value getRoot returns.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView replaceDescription;
    @NonNull
    public final TextView replaceHeader;
    @NonNull
    public final ImageView replaceIcon;

    private FundingMethodReplaceBinding(@NonNull ConstraintLayout root,
            @NonNull Button cancelButton, @NonNull Button confirmButton,
            @NonNull TextView replaceDescription, @NonNull TextView replaceHeader,
            @NonNull ImageView replaceIcon) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.replaceDescription = replaceDescription;
        this.replaceHeader = replaceHeader;
        this.replaceIcon = replaceIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FundingMethodReplaceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The IDs do not match the field names: cancelButton comes from
            // funding_method_replace_cancel_button, and the three replace views come from
            // funding_replace_* IDs.
            id = R.id.funding_method_replace_cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.funding_method_replace_confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.funding_replace_description;
            TextView replaceDescription = ViewBindings.findChildViewById(rootView, id);
            if (replaceDescription == null) {
                break missingId;
            }

            id = R.id.funding_replace_header;
            TextView replaceHeader = ViewBindings.findChildViewById(rootView, id);
            if (replaceHeader == null) {
                break missingId;
            }

            id = R.id.funding_replace_icon;
            ImageView replaceIcon = ViewBindings.findChildViewById(rootView, id);
            if (replaceIcon == null) {
                break missingId;
            }

            // The root cast runs only after all five lookups succeed, so a wrong root type
            // surfaces as ClassCastException after the ID checks.
            return new FundingMethodReplaceBinding((ConstraintLayout) rootView, cancelButton,
                    confirmButton, replaceDescription, replaceHeader, replaceIcon);
        }
        // For example, if the confirm button ID is missing, id holds it, the three later lookups
        // never run, and getResourceName turns it into the full name shown in the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
