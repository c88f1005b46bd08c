/*
 * Binds the views of a form layout that is inflated straight into a caller-supplied parent instead
 * of forming its own tree, which makes that parent the binding's root. inflate adds the layout's
 * views to parent and then runs bind on parent. bind finds the seven required children below
 * whatever root it is given and returns an instance holding them, or throws a NullPointerException
 * naming the first id not found. A caller whose container already holds these views can call bind
 * on that container directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalrolin.android.R;

import java.util.Objects;

public final class ResetPasswordFormBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were placed in, not a
   * view defined by this layout; bind makes no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Each password field is exposed together with its TextInputLayout wrapper as two separate
   * references, so the editable field and its surrounding layout can be reached independently.
   */
  @NonNull
  public final TextInputEditText resetPasswordConfirmPassword;

  @NonNull
  public final TextInputLayout resetPasswordConfirmPasswordLayout;

  @NonNull
  public final TextInputEditText resetPasswordNewPassword;

  @NonNull
  public final TextInputLayout resetPasswordNewPasswordLayout;

  @NonNull
  public final TextView resetPasswordRuleDescription;

  @NonNull
  public final TextView resetPasswordUsername;

  @NonNull
  public final TextView resetPasswordUsernameLabel;

  private ResetPasswordFormBinding(@NonNull View rootView,
      @NonNull TextInputEditText resetPasswordConfirmPassword,
      @NonNull TextInputLayout resetPasswordConfirmPasswordLayout,
      @NonNull TextInputEditText resetPasswordNewPassword,
      @NonNull TextInputLayout resetPasswordNewPasswordLayout,
      @NonNull TextView resetPasswordRuleDescription, @NonNull TextView resetPasswordUsername,
      @NonNull TextView resetPasswordUsernameLabel) {
    this.rootView = rootView;
    this.resetPasswordConfirmPassword = resetPasswordConfirmPassword;
    this.resetPasswordConfirmPasswordLayout = resetPasswordConfirmPasswordLayout;
    this.resetPasswordNewPassword = resetPasswordNewPassword;
    this.resetPasswordNewPasswordLayout = resetPasswordNewPasswordLayout;
    this.resetPasswordRuleDescription = resetPasswordRuleDescription;
    this.resetPasswordUsername = resetPasswordUsername;
    this.resetPasswordUsernameLabel = resetPasswordUsernameLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views go into it and it becomes the root; a null
    // fails here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent itself, so nothing is added
    // by hand, unlike the three-argument inflate methods of the other bindings; its return value
    // is not needed.
    inflater.inflate(R.layout.view_reset_password_form, parent);
    // bind receives parent, not a freshly inflated root, so the lookups search everything under
    // parent, and parent is what getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static ResetPasswordFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.reset_password_confirm_password;
      TextInputEditText resetPasswordConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmPassword == null) {
        break missingId;
      }

      id = R.id.reset_password_confirm_password_layout;
      TextInputLayout resetPasswordConfirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_new_password;
      TextInputEditText resetPasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.reset_password_new_password_layout;
      TextInputLayout resetPasswordNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_rule_description;
      TextView resetPasswordRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordRuleDescription == null) {
        break missingId;
      }

      id = R.id.reset_password_username;
      TextView resetPasswordUsername = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordUsername == null) {
        break missingId;
      }

      id = R.id.reset_password_username_label;
      TextView resetPasswordUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordUsernameLabel == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View type is accepted as the root.
      return new ResetPasswordFormBinding(rootView, resetPasswordConfirmPassword,
          resetPasswordConfirmPasswordLayout, resetPasswordNewPassword,
          resetPasswordNewPasswordLayout, resetPasswordRuleDescription, resetPasswordUsername,
          resetPasswordUsernameLabel);
    }
    // id is whichever lookup just failed; e.g. if only the username label is absent, six lookups
    // succeed and the message carries the resource name of R.id.reset_password_username_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
