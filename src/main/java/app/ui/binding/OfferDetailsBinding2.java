/*
 * Binds an already inflated claimed-offer details tree whose root is a NestedScrollView. The tree
 * holds two ConstraintLayout Groups, an error view, a spinner, a bet-now button, a button image
 * and title, a playthrough indicator, a list, status texts with a divider, and a title. bind is
 * the only factory: it resolves thirteen children by id in field order, then casts the root and
 * calls the private constructor. It throws as soon as one id is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.PlaythroughIndicatorView;

/**
 * A view binding for the claimed offer details layout.
 */
public final class OfferDetailsBinding2 implements ViewBinding {
    /**
     * Private; getRoot returns it typed as the NestedScrollView that bind casts to.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references.
     */
    @NonNull
    public final Group claimedOfferDetails;

    @NonNull
    public final ErrorView claimedOfferError;

    @NonNull
    public final ProgressBar loadingSpinner;

    @NonNull
    public final MaterialButton betNowButton;

    /**
     * Typed as a Group despite its name, so it changes visibility for the views it references
     * rather than acting as a button.
     */
    @NonNull
    public final Group offerDetailsButton;

    @NonNull
    public final ImageView buttonImage;

    @NonNull
    public final TextView buttonTitle;

    @NonNull
    public final PlaythroughIndicatorView playthroughIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView status;

    /**
     * Typed only as View, so any view class at offer_details_status_divider passes bind. Each
     * other field's lookup throws ClassCastException if its view has a different class.
     */
    @NonNull
    public final View statusDivider;

    @NonNull
    public final TextView statusTitle;

    @NonNull
    public final TextView title;

    private OfferDetailsBinding2(@NonNull final NestedScrollView rootView,
            @NonNull final Group claimedOfferDetails, @NonNull final ErrorView claimedOfferError,
            @NonNull final ProgressBar loadingSpinner, @NonNull final MaterialButton betNowButton,
            @NonNull final Group offerDetailsButton, @NonNull final ImageView buttonImage,
            @NonNull final TextView buttonTitle,
            @NonNull final PlaythroughIndicatorView playthroughIndicator,
            @NonNull final RecyclerView recyclerView, @NonNull final TextView status,
            @NonNull final View statusDivider, @NonNull final TextView statusTitle,
            @NonNull final TextView title) {
        this.rootView = rootView;
        this.claimedOfferDetails = claimedOfferDetails;
        this.claimedOfferError = claimedOfferError;
        this.loadingSpinner = loadingSpinner;
        this.betNowButton = betNowButton;
        this.offerDetailsButton = offerDetailsButton;
        this.buttonImage = buttonImage;
        this.buttonTitle = buttonTitle;
        this.playthroughIndicator = playthroughIndicator;
        this.recyclerView = recyclerView;
        this.status = status;
        this.statusDivider = statusDivider;
        this.statusTitle = statusTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * The caller supplies the inflated root. When several ids are absent, only the first in lookup
     * order is reported. The NestedScrollView cast comes after all lookups, so a root of another
     * type fails with ClassCastException only once every child has been found.
     */
    @NonNull
    public static OfferDetailsBinding2 bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named.
        int id;
        missingId: {
            id = R.id.claimed_offer_details;
            Group claimedOfferDetails = ViewBindings.findChildViewById(rootView, id);
            if (claimedOfferDetails == null) {
                break missingId;
            }

            id = R.id.claimed_offer_error;
            ErrorView claimedOfferError = ViewBindings.findChildViewById(rootView, id);
            if (claimedOfferError == null) {
                break missingId;
            }

            id = R.id.loading_spinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.offer_details_bet_now_button;
            MaterialButton betNowButton = ViewBindings.findChildViewById(rootView, id);
            if (betNowButton == null) {
                break missingId;
            }

            id = R.id.offer_details_button;
            Group offerDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (offerDetailsButton == null) {
                break missingId;
            }

            id = R.id.offer_details_button_image;
            ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonImage == null) {
                break missingId;
            }

            id = R.id.offer_details_button_title;
            TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            id = R.id.offer_details_playthrough_indicator;
            PlaythroughIndicatorView playthroughIndicator = ViewBindings.findChildViewById(rootView, id);
            if (playthroughIndicator == null) {
                break missingId;
            }

            id = R.id.offer_details_recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.offer_details_status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.offer_details_status_divider;
            View statusDivider = ViewBindings.findChildViewById(rootView, id);
            if (statusDivider == null) {
                break missingId;
            }

            id = R.id.offer_details_status_title;
            TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusTitle == null) {
                break missingId;
            }

            id = R.id.offer_details_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null, so each constructor
            // argument meets its @NonNull contract.
            return new OfferDetailsBinding2((NestedScrollView) rootView, claimedOfferDetails,
                    claimedOfferError, loadingSpinner, betNowButton, offerDetailsButton,
                    buttonImage, buttonTitle, playthroughIndicator, recyclerView, status,
                    statusDivider, statusTitle, title);
        }
        // Reached only by a break. For example, if offer_details_playthrough_indicator is absent,
        // the message names that id, and the five lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
