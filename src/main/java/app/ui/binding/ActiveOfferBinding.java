/*
 * Binds the four child views of an active-offer layout, rooted at a ConstraintLayout, to final
 * fields. inflate creates the tree and passes its root to bind. bind finds each child by id in
 * order and throws a NullPointerException naming the first id that is missing; otherwise it builds
 * the binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.PlaythroughIndicatorView;

public final class ActiveOfferBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView offerDots;

    public final TextView offerExpirationDate;

    public final TextView offerName;

    public final PlaythroughIndicatorView playthroughIndicator;

    private ActiveOfferBinding(ConstraintLayout rootView,
            ImageView offerDots, TextView offerExpirationDate,
            TextView offerName, PlaythroughIndicatorView playthroughIndicator) {
        this.rootView = rootView;
        this.offerDots = offerDots;
        this.offerExpirationDate = offerExpirationDate;
        this.offerName = offerName;
        this.playthroughIndicator = playthroughIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActiveOfferBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item root, which bind then searches. The
        // parent only supplies layout parameters unless attachToParent asks for addView, in which
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.view_holder_active_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActiveOfferBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.view_holder_offer_dots;
            // findChildViewById is generic, so this assignment casts to ImageView; a view of
            // another class under this id throws ClassCastException instead of yielding null.
            ImageView offerDots = ViewBindings.findChildViewById(rootView, id);
            if (offerDots == null) {
                break missingId;
            }

            id = R.id.view_holder_offer_expiration_date;
            TextView offerExpirationDate = ViewBindings.findChildViewById(rootView, id);
            if (offerExpirationDate == null) {
                break missingId;
            }

            id = R.id.view_holder_offer_name;
            TextView offerName = ViewBindings.findChildViewById(rootView, id);
            if (offerName == null) {
                break missingId;
            }

            id = R.id.view_holder_playthrough_indicator;
            PlaythroughIndicatorView playthroughIndicator = ViewBindings.findChildViewById(rootView, id);
            if (playthroughIndicator == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four lookups pass, so a layout
            // with another root type throws ClassCastException here.
            return new ActiveOfferBinding((ConstraintLayout) rootView, offerDots,
                    offerExpirationDate, offerName, playthroughIndicator);
        }
        // id holds the last value assigned before the break, so the message names exactly the view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
