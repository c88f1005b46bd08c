/*
 * Binds the three text inputs of a forgot-password form to final fields, each as an edit field
 * plus its surrounding TextInputLayout. Unlike a binding with its own root, inflate adds the
 * layout's contents into the given parent and then binds against that parent. As a result, getRoot
 * returns the caller's container. bind finds the six views by id in a fixed order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalrolin.android.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForgotPasswordFormBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever view bind was given; after inflate, that is
     * the caller's parent.
     */
    private final View rootView;

    public final TextInputEditText forgotPasswordDob;

    public final TextInputLayout forgotPasswordDobLayout;

    public final TextInputEditText forgotPasswordLastName;

    public final TextInputLayout forgotPasswordLastNameLayout;

    public final TextInputEditText forgotPasswordSsn;

    public final TextInputLayout forgotPasswordSsnLayout;

    private ForgotPasswordFormBinding(View rootView,
            TextInputEditText forgotPasswordDob,
            TextInputLayout forgotPasswordDobLayout,
            TextInputEditText forgotPasswordLastName,
            TextInputLayout forgotPasswordLastNameLayout,
            TextInputEditText forgotPasswordSsn,
            TextInputLayout forgotPasswordSsnLayout) {
        this.rootView = rootView;
        this.forgotPasswordDob = forgotPasswordDob;
        this.forgotPasswordDobLayout = forgotPasswordDobLayout;
        this.forgotPasswordLastName = forgotPasswordLastName;
        this.forgotPasswordLastNameLayout = forgotPasswordLastNameLayout;
        this.forgotPasswordSsn = forgotPasswordSsn;
        this.forgotPasswordSsnLayout = forgotPasswordSsnLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No attach flag here: parent is required and always receives the inflated views.
     */
    public static ForgotPasswordFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Fails at once with the message parent, because the views must land inside a container
        // before bind can search it.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so the ids below are found as descendants of parent.
        inflater.inflate(R.layout.view_forgot_password_form, parent);
        // Binding against parent, not a separate layout root, keeps getRoot pointing at the
        // container that holds the form.
        return bind(parent);
    }

    public static ForgotPasswordFormBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.forgot_password_dob;
            // The generic lookup casts to TextInputEditText on assignment, so a view of another
            // class under this id throws ClassCastException rather than counting as missing.
            TextInputEditText forgotPasswordDob = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordDob == null) {
                break missingId;
            }

            id = R.id.forgot_password_dob_layout;
            TextInputLayout forgotPasswordDobLayout = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordDobLayout == null) {
                break missingId;
            }

            id = R.id.forgot_password_last_name;
            TextInputEditText forgotPasswordLastName = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordLastName == null) {
                break missingId;
            }

            id = R.id.forgot_password_last_name_layout;
            TextInputLayout forgotPasswordLastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordLastNameLayout == null) {
                break missingId;
            }

            id = R.id.forgot_password_ssn;
            TextInputEditText forgotPasswordSsn = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordSsn == null) {
                break missingId;
            }

            id = R.id.forgot_password_ssn_layout;
            TextInputLayout forgotPasswordSsnLayout = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordSsnLayout == null) {
                break missingId;
            }

            // rootView is stored without a cast, so bind accepts any View as root, unlike the
            // bindings that cast to a layout class.
            return new ForgotPasswordFormBinding(rootView, forgotPasswordDob,
                    forgotPasswordDobLayout, forgotPasswordLastName, forgotPasswordLastNameLayout,
                    forgotPasswordSsn, forgotPasswordSsnLayout);
        }
        // For instance, if the date field and its layout exist but the last-name field does not,
        // id still holds R.id.forgot_password_last_name, and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
