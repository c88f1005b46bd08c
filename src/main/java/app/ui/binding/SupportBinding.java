/*
 * Binds the views of the support screen, rooted at a NestedScrollView, to final fields: a title
 * and description, two MaterialCardView entries with their icons and labels, and a nested binding
 * for an included contact section. inflate creates the tree and passes its root to bind, which
 * finds each child by id in order. The contact section is found as a plain View and handed to
 * ContactInfoBinding.bind, so its own children are bound in the same call. The first missing
 * direct child ends the lookup with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalrolin.android.R;

public final class SupportBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final TextView description;

    public final MaterialCardView email;

    public final ImageView emailIcon;

    public final TextView emailIconDescription;

    public final MaterialCardView phone;

    public final TextView phoneDescription;

    public final ImageView phoneIcon;

    /**
     * Not a view but another binding, built in bind from the view found under R.id.support_info.
     */
    public final ContactInfoBinding supportInfo;

    public final TextView title;

    private SupportBinding(NestedScrollView rootView, TextView description,
            MaterialCardView email, ImageView emailIcon,
            TextView emailIconDescription, MaterialCardView phone,
            TextView phoneDescription, ImageView phoneIcon,
            ContactInfoBinding supportInfo, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.email = email;
        this.emailIcon = emailIcon;
        this.emailIconDescription = emailIconDescription;
        this.phone = phone;
        this.phoneDescription = phoneDescription;
        this.phoneIcon = phoneIcon;
        this.supportInfo = supportInfo;
        this.title = title;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * A caller that passes attachToParent as true must also pass a non-null parent, because
     * parent.addView is then called on it.
     */
    public static SupportBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, the view bind casts to
        // NestedScrollView.
        View root = inflater.inflate(R.layout.fragment_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupportBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.email;
            MaterialCardView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.emailIcon;
            ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
            if (emailIcon == null) {
                break missingId;
            }

            id = R.id.emailIconDescription;
            TextView emailIconDescription = ViewBindings.findChildViewById(rootView, id);
            if (emailIconDescription == null) {
                break missingId;
            }

            id = R.id.phone;
            MaterialCardView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phoneDescription;
            TextView phoneDescription = ViewBindings.findChildViewById(rootView, id);
            if (phoneDescription == null) {
                break missingId;
            }

            id = R.id.phoneIcon;
            ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneIcon == null) {
                break missingId;
            }

            id = R.id.support_info;
            // Found as a plain View because only the nested binding needs the section's children,
            // not its class.
            View supportInfo = ViewBindings.findChildViewById(rootView, id);
            if (supportInfo == null) {
                break missingId;
            }
            // Runs before title is looked up, so an exception from ContactInfoBinding.bind leaves
            // this method before the title check and is not rewritten by the message below.
            ContactInfoBinding binding_supportInfo = ContactInfoBinding.bind(supportInfo);

            // Fully qualified, but this is the same R class imported above, so the lookup works
            // like the others.
            id = com.zalrolin.android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // binding_supportInfo, not the raw section view, becomes the supportInfo field. The
            // root cast throws ClassCastException if the layout root is not a NestedScrollView.
            return new SupportBinding((NestedScrollView) rootView, description, email, emailIcon,
                    emailIconDescription, phone, phoneDescription, phoneIcon, binding_supportInfo,
                    title);
        }
        // Reached only by a break from one of the direct lookups. An exception raised inside the
        // nested bind propagates unchanged instead of passing through here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
