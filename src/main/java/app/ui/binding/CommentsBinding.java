/*
 * Holds typed references to the views of a comments layout whose root is a ConstraintLayout, and
 * only the static bind method creates instances. bind casts the root, resolves the four text views
 * by ID in a fixed order, and passes them to the private constructor. The first ID that cannot be
 * found stops the lookup and becomes an exception. Once built, an instance never changes its
 * references, and getRoot exposes the root as the ViewBinding contract requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * ViewBinding for a layout showing positive and negative comments.
 */
public final class CommentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView negativeCommentsContent;
    @NonNull
    public final TextView negativeCommentsTitle;
    @NonNull
    public final TextView positiveCommentsContent;
    @NonNull
    public final TextView positiveCommentsTitle;

    private CommentsBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView negativeCommentsContent,
            @NonNull TextView negativeCommentsTitle, @NonNull TextView positiveCommentsContent,
            @NonNull TextView positiveCommentsTitle) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.negativeCommentsContent = negativeCommentsContent;
        this.negativeCommentsTitle = negativeCommentsTitle;
        this.positiveCommentsContent = positiveCommentsContent;
        this.positiveCommentsTitle = positiveCommentsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentsBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child ID is present.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id;
        // A failed lookup breaks out of this block with id still set to the failing ID, and a full
        // success returns from inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.negative_comments_content;
            TextView negativeCommentsContent = ViewBindings.findChildViewById(rootView, id);
            if (negativeCommentsContent == null) {
                break missingId;
            }

            id = R.id.negative_comments_title;
            TextView negativeCommentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (negativeCommentsTitle == null) {
                break missingId;
            }

            id = R.id.positive_comments_content;
            TextView positiveCommentsContent = ViewBindings.findChildViewById(rootView, id);
            if (positiveCommentsContent == null) {
                break missingId;
            }

            id = R.id.positive_comments_title;
            TextView positiveCommentsTitle = ViewBindings.findChildViewById(rootView, id);
            if (positiveCommentsTitle == null) {
                break missingId;
            }

            return new CommentsBinding((ConstraintLayout) rootView, contentLayout,
                    negativeCommentsContent, negativeCommentsTitle, positiveCommentsContent,
                    positiveCommentsTitle);
        }
        // For example, if negative_comments_title is absent, the first lookup has succeeded, id
        // holds the second ID, the last two lookups never run, and the message carries that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
